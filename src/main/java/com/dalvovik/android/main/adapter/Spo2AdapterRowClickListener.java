/*
 * Forwards a click on an Spo2Adapter row to the adapter's item listener with the row position. The
 * static initializer builds the join-point static part before any instance exists. onClick makes a
 * join point per click and wraps it, with this listener and the view, in an
 * Spo2AdapterRowClickListener$AjcClosure1 for AspectListener.onClickListener. onClickBody, which
 * calls the item listener, runs only if that advice proceeds through the closure.
 */
package com.dalvovik.android.main.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class Spo2AdapterRowClickListener implements View.OnClickListener {
  private static JoinPoint.StaticPart staticPart = null;
  final Spo2Adapter adapter;
  final int position;

  static {
    // Runs after the null initializer above, so the static part set here is the one onClick uses.
    initStaticPart();
  }

  private static void initStaticPart() {
    Factory factory = new Factory("Spo2Adapter.java", Spo2AdapterRowClickListener.class);
    staticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.dalvovik.android.main.adapter.Spo2AdapterRowClickListener",
            "android.view.View", "view", "", "void"), 56);
  }

  Spo2AdapterRowClickListener(final Spo2Adapter adapter, final int position) {
    this.adapter = adapter;
    this.position = position;
  }

  // Original click body, invoked through the aspect's around advice
  static final void onClickBody(Spo2AdapterRowClickListener clickListener, View view, JoinPoint joinPoint) {
    // Without a registered item listener the click is dropped.
    if (clickListener.adapter.listener != null) {
      clickListener.adapter.listener.onItemClick(clickListener.position);
    }
  }

  @Override
  public void onClick(final View view) {
    try {
      final JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
      AspectListener aspect = AspectListener.aspectOf();
      Object[] closureState = { this, view, joinPoint };
      aspect.onClickListener(new Spo2AdapterRowClickListener$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      // The unchecked cast lets a checked throwable from the advice pass out of onClick unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
