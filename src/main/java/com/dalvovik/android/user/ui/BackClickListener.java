/*
 * Closes FamilyInfoActivity when the toolbar's navigation icon is tapped, and sends the tap
 * through AspectListener's around advice. onClick packs the listener, the view and a runtime join
 * point into an array and hands a BackClickListenerAjcClosure1 built on that array to the aspect.
 * The closure's run unpacks the array and calls handleClick, which finishes the activity. The
 * static join point part is built by the static initializer, so it exists before any click.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackClickListener implements View.OnClickListener {
    final FamilyInfoActivity activity;

    BackClickListener(FamilyInfoActivity activity) {
        this.activity = activity;
    }
    /**
     * Describes the onClick execution once for the whole class. On each click, makeJP combines it
     * with this listener and the clicked view.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("FamilyInfoActivity.java", com.dalvovik.android.user.ui.BackClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.FamilyInfoActivity$1", "android.view.View", "v", "", "void"), 172);
    }

    /**
     * This is the listener's real action, and it runs only through the closure's run. Whether it
     * runs is therefore up to AspectListener.onClickListener.
     */
    static final void handleClick(BackClickListener backClickListener, View v, JoinPoint joinPoint) {
            backClickListener.activity.finish();
    }

    // the click is run through the aspect's around advice
    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
            AspectListener aspectOf = AspectListener.aspectOf();
            Object[] state = new Object[]{this, v, jp};
            aspectOf.onClickListener(new BackClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
