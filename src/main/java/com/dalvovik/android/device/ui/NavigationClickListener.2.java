package com.dalvovik.android.device.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NavigationClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final MoreThemeActivity activity;

    static {
        // The static part is built once, at class load, and shared by every click's join point.
        initStaticParts();
    }

    // Join point metadata describing the execution of onClick
    private static void initStaticParts() {
        Factory factory = new Factory("MoreThemeActivity.java", NavigationClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalvovik.android.device.ui.NavigationClickListener",
                        "android.view.View", "v", "", "void"), 46);
    }

    NavigationClickListener(MoreThemeActivity activity) {
        this.activity = activity;
    }

    /**
     * This holds the real click behaviour. The activity finishes only if the aspect proceeds into
     * this method.
     */
    static final void onClick_aroundBody0(NavigationClickListener listener, View v, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    // The click is handed to the aspect, which proceeds into onClick_aroundBody0
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectListener aspectListener = AspectListener.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspectListener.onClickListener(new NavigationClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the aspect throws, checked or not, propagates unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable leave a method that declares no checked
     * exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
