/*
 * Toolbar navigation listener for SportActivity. Each click is wrapped in an AspectJ join point
 * and a SportNavigationClosure before acting. The static join point part is built once when the
 * class loads. The closure leads to handleClick, which finishes the activity.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SportNavigationListener implements android.view.View.OnClickListener {
    final SportActivity activity;

    private static    JoinPoint.StaticPart joinPoint   = null;

    static{
        initJoinPoints();
    }

    private static void initJoinPoints(){
        // The file name, method signature and number passed here describe the join point that
        // every click reports.
        Factory fac = new Factory("SportActivity.java", SportNavigationListener.class);
        joinPoint = fac
                .makeSJP(
                        "method-execution",
                        fac.makeMethodSig(
                                "1", "onClick", "com.dalvovik.android.main.ui.SportActivity$1", "android.view.View", "v", "",
                                "void"), 65);
    }

    SportNavigationListener(SportActivity activity) {
        this.activity = activity;
    }

    // The click is handed to AspectListener, which runs handleClick through the closure
    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
            AspectListener aspect = AspectListener.aspectOf();
            // The element order this, v, jp must match the casts in SportNavigationClosure.run.
            Object[] state = {this, v, jp};
            aspect.onClickListener(new SportNavigationClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect is rethrown unchanged through sneakyThrow, since
            // onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }

    }

    static final void handleClick(SportNavigationListener var, View v,
                                  JoinPoint jp) {
        var.activity.finish();

    }


    /**
     * Erasure makes the cast to T a no-op, so the original throwable propagates; the return type
     * only allows throw at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable throwable)
            throws T {
        throw (T) throwable;
    }
}
