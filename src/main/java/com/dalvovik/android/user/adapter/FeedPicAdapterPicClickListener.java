/*
 * Handles a tap on a picture in the feed-picture list. onClick packs the listener, the view and a
 * fresh JoinPoint into a closure and hands it to AspectListener, which decides whether onClickBody
 * runs. The body asks the view holder for its current position and passes it to the adapter
 * listener's onItemClick.
 */
package com.dalvovik.android.user.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FeedPicAdapterPicClickListener implements View.OnClickListener {
  /**
   * Filled once by the static block and shared by every instance and click.
   */
  private static JoinPoint.StaticPart staticPart = null;
  final FeedPicAdapter adapter;
  /**
   * Held so the row's index is read at click time rather than fixed when the listener was made.
   */
  final RecyclerView.ViewHolder viewHolder;

  static {
    initStaticPart();
  }
  
  FeedPicAdapterPicClickListener(FeedPicAdapter adapter, RecyclerView.ViewHolder viewHolder) {
    this.adapter = adapter;
    this.viewHolder = viewHolder;
  }
  
  private static void initStaticPart() {
    Factory factory = new Factory("FeedPicAdapter.java", FeedPicAdapterPicClickListener.class);
    staticPart = factory.makeSJP("method-execution", 
        factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.adapter.FeedPicAdapterPicClickListener", "android.view.View", "v", "", "void"), 67);
  }
  
  /**
   * Nothing happens without a listener; an unbound holder yields -1 (NO_POSITION), which is passed
   * on unchanged.
   */
  static final void onClickBody(FeedPicAdapterPicClickListener click, View v, JoinPoint joinPoint) {
    if (click.adapter.listener != null)
      click.adapter.listener.onItemClick(click.viewHolder.getAdapterPosition()); 
  }
  
  public void onClick(View v) {
    try {
      JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
      AspectListener aspectListener = AspectListener.aspectOf();
      // The order listener, view, join point must match the casts in the closure's run.
      Object[] args = new Object[3];
      args[0] = this;
      args[1] = v;
      args[2] = joinPoint;
      aspectListener.onClickListener((new FeedPicAdapterPicClickListener$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      // rethrow$ never returns; the throw only makes the end unreachable, so any Throwable leaves
      // onClick unchanged.
      throw rethrow$(thrown);
    }
  }

  // Rethrows a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
