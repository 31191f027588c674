/*
 * Closes QrInfoActivity when its back view is clicked. The static part for the onClick join point
 * is built at class load. Each click creates a join point and a
 * QrInfoActivityBackListener$AjcClosure1 holding this listener, the view and that join point, and
 * passes the closure to AspectListener.onClickListener. The activity finishes only when that
 * advice proceeds into onClickBody.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QrInfoActivityBackListener implements View.OnClickListener {
  QrInfoActivityBackListener(QrInfoActivity activity) {
    this.activity = activity;
  }

  static {
    QrInfoActivityBackListener.initStaticPart();
  }

  static final void onClickBody(QrInfoActivityBackListener listener, View view, JoinPoint joinPoint) {
    // Finishes the activity this listener was built with; the view and join point go unused.
    listener.activity.finish();
  }

  final QrInfoActivity activity;
  /**
   * No initializer here, so the value the static block above assigns is kept; adding = null would
   * reset it after the block runs.
   */
  private static JoinPoint.StaticPart staticPart;

  private static void initStaticPart() {
    Factory factory = new Factory("QrInfoActivity.java", QrInfoActivityBackListener.class);
    staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.main.ui.QrInfoActivityBackListener", "android.view.View", "v", "", "void"), 67);
  }

  // The click is handed to the AspectListener advice, which runs onClickBody through the closure.
  @Override
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
      AspectListener.aspectOf().onClickListener(new QrInfoActivityBackListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
