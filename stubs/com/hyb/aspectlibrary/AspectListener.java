/*
 * Stand-in for com.hyb.aspectlibrary.AspectListener (the click aspect library, not served by any
 * registry). The app's woven click listeners (the *$1 and *Closure classes) wrap each onClick body in
 * an org.aspectj AroundClosure and hand the linked join point to onClickListener.
 */
package com.hyb.aspectlibrary;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The around advice of every click. A click within Aspect's click delay of the last click that went
 * through is dropped; any other click is offered to the OnAspectListener (if one is set) and, when
 * accepted, runs the wrapped onClick body.
 */
public class AspectListener {
    private static final AspectListener INSTANCE = new AspectListener();

    private boolean clicked;
    private long lastClickTime;

    public static AspectListener aspectOf() {
        return INSTANCE;
    }

    public void onClickListener(ProceedingJoinPoint joinPoint) throws Throwable {
        long now = SystemClock.elapsedRealtime();
        if (clicked && now - lastClickTime < Aspect.getClickDelayTime()) {
            return;
        }
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        OnAspectListener listener = Aspect.getOnAspectListener();
        if (listener != null && !listener.aspect(view)) {
            return;
        }
        clicked = true;
        lastClickTime = now;
        joinPoint.proceed();
    }
}
