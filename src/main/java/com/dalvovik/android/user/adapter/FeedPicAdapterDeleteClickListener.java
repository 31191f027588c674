/*
 * Handles a tap on a feed picture's delete control. onClick packs the listener, the view and a
 * fresh JoinPoint into a closure and hands it to AspectListener, which decides whether onClickBody
 * runs. The body asks the view holder for its position at click time and passes it to the adapter
 * listener's onItemDelete.
 */
package com.dalvovik.android.user.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FeedPicAdapterDeleteClickListener implements View.OnClickListener {
  /**
   * Filled once by the static block and shared by every instance and click.
   */
  private static JoinPoint.StaticPart staticPart = null;
  final FeedPicAdapter adapter;
  /**
   * Kept instead of a position so the index is read when the tap happens, after any inserts or
   * removals since binding.
   */
  final RecyclerView.ViewHolder viewHolder;

  static {
    initStaticPart();
  }
  
  FeedPicAdapterDeleteClickListener(FeedPicAdapter adapter, RecyclerView.ViewHolder viewHolder) {
    this.adapter = adapter;
    this.viewHolder = viewHolder;
  }
  
  private static void initStaticPart() {
    Factory factory = new Factory("FeedPicAdapter.java", FeedPicAdapterDeleteClickListener.class);
    staticPart = factory.makeSJP("method-execution", 
        factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.adapter.FeedPicAdapterDeleteClickListener", "android.view.View", "v", "", "void"), 59);
  }
  
  /**
   * Nothing happens without a listener; getAdapterPosition returns -1 (NO_POSITION) when the
   * holder is not bound, and that value is passed on as is.
   */
  static final void onClickBody(FeedPicAdapterDeleteClickListener click, View v, JoinPoint joinPoint) {
    if (click.adapter.listener != null)
      click.adapter.listener.onItemDelete(click.viewHolder.getAdapterPosition()); 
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
      aspectListener.onClickListener((new FeedPicAdapterDeleteClickListener$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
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
