/*
 * Handles a tap on the add control shown when the feed-picture list is empty. onClick packs the
 * listener, the view and a fresh JoinPoint into a closure and hands it to AspectListener, which
 * decides whether onClickBody runs. The body calls the same onAdd as the add-control listener, so
 * both taps reach one handler.
 */
package com.dalvovik.android.user.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FeedPicAdapterEmptyAddClickListener implements View.OnClickListener {
  /**
   * Filled once by the static block and shared by every instance and click.
   */
  private static JoinPoint.StaticPart staticPart = null;
  final FeedPicAdapter adapter;

  static {
    initStaticPart();
  }
  
  FeedPicAdapterEmptyAddClickListener(FeedPicAdapter adapter) {
    this.adapter = adapter;
  }
  
  private static void initStaticPart() {
    Factory factory = new Factory("FeedPicAdapter.java", FeedPicAdapterEmptyAddClickListener.class);
    staticPart = factory.makeSJP("method-execution", 
        factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.adapter.FeedPicAdapterEmptyAddClickListener", "android.view.View", "v", "", "void"), 91);
  }
  
  /**
   * The adapter's listener is read at click time; with none set the tap is ignored.
   */
  static final void onClickBody(FeedPicAdapterEmptyAddClickListener click, View v, JoinPoint joinPoint) {
    if (click.adapter.listener != null)
      click.adapter.listener.onAdd(); 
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
      aspectListener.onClickListener((new FeedPicAdapterEmptyAddClickListener$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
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
