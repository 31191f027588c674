/*
 * Finishes Spo2Activity when the toolbar navigation button is clicked, with the click routed
 * through the AspectListener aspect first. onClick packs the listener, the view and a runtime join
 * point into a closure and hands it to the aspect's onClickListener advice. The activity finishes
 * when that advice proceeds the closure, which calls onClickBody. The static join point part is
 * built once, when the class loads, and every instance shares it.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackClickListener implements View.OnClickListener {

    /**
     * The static block sets this before any instance can exist, so makeJP in onClick never
     * receives null.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint(){

            Factory factory = new Factory("Spo2Activity.java",BackClickListener.class);
            BackClickListener.joinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.dalvovik.android.main.ui.Spo2Activity$1","android.view.View","v","","void"),101);

    }




    private final Spo2Activity activity;

    BackClickListener(Spo2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        try {
            AspectListener.aspectOf().onClickListener(new BackClickListener$AjcClosure1(new Object[]{
                    this,v, Factory.makeJP(BackClickListener.joinPoint,this,this,v)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickBody(final BackClickListener i,final View v, JoinPoint joinPoint){
        i.activity.finish();
    }

    // Rethrows whatever the aspect throws without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
