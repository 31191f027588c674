/*
 * Handles a tap on a row of the medal list. onClick packs the listener, the view and a fresh
 * JoinPoint into a closure and hands it to AspectListener, which decides whether onClickBody runs.
 * The body passes the row position to the adapter listener's onItemClick.
 */
package com.dalvovik.android.user.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MedalAdapterRowClickListener implements View.OnClickListener {
  private static org.aspectj.lang.JoinPoint.StaticPart staticPart = null;
  
  final MedalAdapter adapter;
  
  /**
   * Set once at construction and never re-read from the view, so it keeps the index given when the
   * row was bound.
   */
  final int position;
  
  static {
    initStaticPart();
  }
  
  MedalAdapterRowClickListener(MedalAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
  
  /**
   * The adapter's listener is read at click time; with none set the tap is ignored.
   */
  static final void onClickBody(MedalAdapterRowClickListener click, View view, JoinPoint joinPoint) {
    if (click.adapter.listener != null) {
      click.adapter.listener.onItemClick(click.position);
    }
  }
  
  private static void initStaticPart() {
    Factory factory = new Factory("MedalAdapter.java", MedalAdapterRowClickListener.class);
    staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.adapter.MedalAdapterRowClickListener", "android.view.View", "view", "", "void"), 126);
  }
  
  // The click is handed to the aspect, which runs onClickBody through the closure.
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
      AspectListener aspectListener = AspectListener.aspectOf();
      // The order listener, view, join point must match the casts in the closure's run.
      Object[] args = new Object[3];
      args[0] = this;
      args[1] = view;
      args[2] = joinPoint;
      aspectListener.onClickListener((new MedalAdapterRowClickListener$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // rethrow never returns; the throw only makes the end unreachable, so any Throwable leaves
      // onClick unchanged.
      throw rethrow(throwable);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
