/*
 * Closes the date picker dialog when the blank area around its content is tapped, with the tap
 * routed through the AspectListener aspect first. onClick wraps the listener, the view and a
 * runtime join point in a closure for the aspect's onClickListener advice. When that advice
 * proceeds, onClickBody calls dismissCandlarDialog. Every instance shares one static join point
 * part, built once when the class loads.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OutsideClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint(){

            Factory factory = new Factory("Spo2Activity.java",OutsideClickListener.class);
            OutsideClickListener.joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.main.ui.Spo2Activity$5", "android.view.View", "view", "", "void"), 517);

    }



    /**
     * Unlike the cancel and confirm listeners, this one takes only a Spo2Activity.
     */
    private final Spo2Activity activity;

    OutsideClickListener(Spo2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        try {
            AspectListener.aspectOf().onClickListener(new OutsideClickListener$AjcClosure1(new Object[]{
                    this,view, Factory.makeJP(OutsideClickListener.joinPoint,this,this,view)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickBody(final OutsideClickListener i, final View v, JoinPoint joinPoint){
        i.activity.dismissCandlarDialog();
    }

    // Rethrows whatever the aspect throws without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
