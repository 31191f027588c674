/*
 * Closes CustomUIActivity when its back control is tapped. onClick makes a join point from the
 * static part built at class load, bundles it with the listener and the view into a closure, and
 * hands that closure to AspectListener's advice. The closure's run calls onClickBody, which
 * finishes the activity.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CustomUIActivityBackListener
  implements View.OnClickListener
{
  /**
   * Has no initializer, so the value the static block sets stands wherever the block is placed.
   */
  private static JoinPoint.StaticPart staticPart;
  final CustomUIActivity activity;
  
  static
  {
    initStaticPart();
  }
  
  CustomUIActivityBackListener(CustomUIActivity activity)
  {
    this.activity = activity;
  }
  
  private static void initStaticPart()
  {
    Factory factory = new Factory("CustomUIActivity.java", CustomUIActivityBackListener.class);
    staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.ui.CustomUIActivityBackListener", "android.view.View", "v", "", "void"), 167);
  }
  
  static final void onClickBody(CustomUIActivityBackListener listener, View view, JoinPoint joinPoint)
  {
    // Only finishes the activity it was given.
    listener.activity.finish();
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
      // The array order listener, view, join point must match the indices the closure's run reads.
      AspectListener.aspectOf().onClickListener(new CustomUIActivityBackListener$AjcClosure1(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  // Rethrows any throwable from the advice without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // T is inferred as RuntimeException, so checked throwables from the advice pass on undeclared.
    throw (T) thrown;
  }
}
