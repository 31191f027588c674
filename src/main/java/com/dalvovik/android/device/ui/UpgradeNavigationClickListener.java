/*
 * Closes the upgrade activity when its toolbar navigation arrow is tapped, after passing the click
 * through AspectListener's around-advice. onClick wraps itself, the view and a runtime join point
 * in an UpgradeNavigationClickClosure, then gives the linked closure to the advice. Running that
 * closure reaches onClickAroundBody, which calls finish on the stored activity. The static
 * initializer builds the static join-point part at class load, so it exists before the first
 * click.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UpgradeNavigationClickListener implements View.OnClickListener {
    final UpgradeSettingActivity outer;

    UpgradeNavigationClickListener(UpgradeSettingActivity activity) {
        outer = activity;
    }

    // Routes the click through the AspectListener around-advice, which runs onClickAroundBody.
    @Override
    public void onClick(View view) {
        try {
            UpgradeNavigationClickClosure closure =
                new UpgradeNavigationClickClosure(new Object[]{this, view, Factory.makeJP(tjp, this, this, view)});
            // The closure is linked to its join point before the advice receives it.
            AspectListener.aspectOf().onClickListener(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the advice throws, checked or not, propagates out of onClick unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    private static JoinPoint.StaticPart tjp = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("UpgradeSettingActivity.java", UpgradeNavigationClickListener.class);
        tjp = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.ui.UpgradeSettingActivity$1",
            "android.view.View", "v", "", "void"), 66);
    }

    static final void onClickAroundBody(UpgradeNavigationClickListener aobject, View v, JoinPoint thisJoinPoint) {
        {
            // Only the activity given to the constructor is finished.
            aobject.outer.finish();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
