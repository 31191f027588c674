package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Toolbar navigation listener. Every click passes through AspectListener's onClickListener advice
 * before the activity is finished.
 */
class BackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        // The static join point is built once per class load and shared by every instance.
        initJoinPoints();
    }


    static private void initJoinPoints() {
        Factory factory = new Factory("SosSettingActivity.java", BackClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.ui.SosSettingActivity$1",
                "android.view.View", "v", "", "void"), 85);

    }

    final SosSettingActivity activity;

    BackClickListener(SosSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The order of the state array must match the casts in BackClickClosure.run.
            AspectListener.aspectOf().onClickListener(new BackClickClosure(new Object[]{
                    this, view, Factory.makeJP(clickJoinPoint, this, this, view)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * This is the click body, and it runs only when the advice lets the call proceed.
     */
    final static void onClick_aroundBody0(BackClickListener backClickListener, View view, final JoinPoint joinPoint) {

        backClickListener.activity.finish();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
