/*
 * Closes FindDeviceActivity when its back control is tapped. onClick builds the join point from
 * the static part made once at class load, packs it with the listener and the view into a closure,
 * and hands it to AspectListener's onClickListener advice. When the closure runs,
 * onClickAroundBody finishes the activity held by the listener.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FindDeviceActivityBackListener implements View.OnClickListener {
  /**
   * The static block below must stay after this declaration, or the null initializer would reset
   * what initStaticPart sets.
   */
  private static JoinPoint.StaticPart staticPart = null;

  final FindDeviceActivity activity;

  static {
    initStaticPart();
  }

  FindDeviceActivityBackListener(final FindDeviceActivity activity) {
    this.activity = activity;
  }

  private static void initStaticPart() {
    Factory factory = new Factory("FindDeviceActivity.java", FindDeviceActivityBackListener.class);
    staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.ui.FindDeviceActivityBackListener", "android.view.View", "v", "", "void"), 35);
  }

  static final void onClickAroundBody(FindDeviceActivityBackListener findDeviceActivity$1, View v,
      JoinPoint thisJoinPoint) {
    // The parameter is this listener; its activity field holds the activity to close.
    findDeviceActivity$1.activity.finish();
  }

  @Override
  public void onClick(View v) {
    // The aspect runs the original click body through the closure.
    try {
      // The join point is made while the array is built, so it exists before the closure reaches
      // the advice.
      AspectListener.aspectOf().onClickListener(new FindDeviceActivityBackListener$AjcClosure1(new Object[] {this, v, Factory.makeJP(staticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast to T, inferred as RuntimeException, lets a checked throwable leave
    // onClick undeclared.
    throw (T) thrown;
  }
}
