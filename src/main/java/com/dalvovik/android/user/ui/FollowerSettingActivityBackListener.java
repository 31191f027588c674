/*
 * Closes the follower settings screen when its back control is tapped. onClick wraps the listener,
 * the tapped view and a fresh JoinPoint in a closure and hands it to AspectListener; onClickBody,
 * which finishes the activity, runs only through that closure. The activity is given at
 * construction and is the only state the body uses.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FollowerSettingActivityBackListener implements View.OnClickListener {
    /**
     * Filled once by the static block and shared by every instance and click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    final FollowerSettingActivity activity;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("FollowerSettingActivity.java", FollowerSettingActivityBackListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalvovik.android.user.ui.FollowerSettingActivityBackListener", "android.view.View", "v", "", "void"), 58);
    }

    /**
     * Finishes the activity given at construction; the view and join point are not used.
     */
    static final void onClickBody(FollowerSettingActivityBackListener follower_1, View view, JoinPoint joinPoint) {
        follower_1.activity.finish();
    }

    FollowerSettingActivityBackListener(FollowerSettingActivity followerSettingActivity) {
        this.activity = followerSettingActivity;
    }

    // The click is routed through AspectListener, which then runs onClickBody
    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, view);
            AspectListener aspectListener = AspectListener.aspectOf();
            // The array order listener, view, join point must match the casts in the closure's
            // run.
            aspectListener.onClickListener(new FollowerSettingActivityBackListener$AjcClosure1(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only makes the end unreachable, so any
            // Throwable leaves onClick unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
