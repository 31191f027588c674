/*
 * Closes the date picker dialog when its cancel button is clicked, with the click routed through
 * the AspectListener aspect first. onClick wraps the listener, the view and a runtime join point
 * in a closure and passes it to the aspect's onClickListener advice. When the advice proceeds, the
 * closure calls onClickBody, which calls dismissCandlarDialog. Every instance shares one static
 * join point part, built when the class loads.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint(){

            Factory factory = new Factory("Spo2Activity.java",CancelClickListener.class);
            CancelClickListener.joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.main.ui.Spo2Activity$6", "android.view.View", "view", "", "void"), 523);

    }


    /**
     * Typed as DateDialogActivity, so any subclass can be passed in; Spo2Activity passes itself.
     */
    private final DateDialogActivity activity;

    CancelClickListener(DateDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        try {
            AspectListener.aspectOf().onClickListener(new CancelClickListener$AjcClosure1(new Object[]{
                    this,view, Factory.makeJP(CancelClickListener.joinPoint,this,this,view)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickBody(final CancelClickListener i,final View view,JoinPoint joinPoint){
        i.activity.dismissCandlarDialog();
    }

    // Rethrows whatever the aspect throws without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
