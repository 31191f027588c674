/*
 * Handles a tap on the delete control of a row in the follow list. onClick packs the listener, the
 * view and a fresh JoinPoint into a closure and hands it to AspectListener, which decides whether
 * onClickBody runs. The body passes the row's position to the adapter listener's onItemClick.
 */
package com.dalvovik.android.user.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FollowAdapterDeleteClickListener implements View.OnClickListener {
  private static JoinPoint.StaticPart staticPart = null;
  final FollowAdapter adapter;
  /**
   * Fixed when the listener is built; unlike the holder-based listeners it is not re-read at click
   * time, so it stays whatever index was given then.
   */
  final int position;

  static {
    initStaticPart();
  }
  
  FollowAdapterDeleteClickListener(FollowAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
  
  private static void initStaticPart() {
    Factory factory = new Factory("FollowAdapter.java", FollowAdapterDeleteClickListener.class);
    staticPart = factory.makeSJP("method-execution", 
        factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.adapter.FollowAdapterDeleteClickListener", "android.view.View", "view", "", "void"), 65);
  }
  
  /**
   * With no listener set on the adapter the tap is ignored.
   */
  static final void onClickBody(FollowAdapterDeleteClickListener click, View view, JoinPoint joinPoint) {
    if (click.adapter.listener != null)
      click.adapter.listener.onItemClick(click.position); 
  }
  
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
      AspectListener aspectListener = AspectListener.aspectOf();
      // The order listener, view, join point must match the casts in the closure's run.
      Object[] args = new Object[3];
      args[0] = this;
      args[1] = view;
      args[2] = joinPoint;
      aspectListener.onClickListener((new FollowAdapterDeleteClickListener$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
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
