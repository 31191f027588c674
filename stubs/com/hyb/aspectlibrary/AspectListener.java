/*
 * Stand-in for com.hyb.aspectlibrary.AspectListener (the click aspect library, not served by any
 * registry). The app's woven click listeners (the *$1 and *Closure classes) wrap each onClick body in
 * an org.aspectj AroundClosure and hand the linked join point to onClickListener.
 */
package com.hyb.aspectlibrary;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The around advice of every click. A click on a view within Aspect's click delay of the last click
 * on that view that went through is dropped (a double tap); any other click is offered to the
 * OnAspectListener (if one is set) and, when accepted, runs the wrapped onClick body.
 */
public class AspectListener {
    private static final AspectListener INSTANCE = new AspectListener();

    private final Map<View, Long> lastClickTimes = new WeakHashMap<>();

    public static AspectListener aspectOf() {
        return INSTANCE;
    }

    public void onClickListener(ProceedingJoinPoint joinPoint) throws Throwable {
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickTimes.get(view);
        if (last != null && now - last < Aspect.getClickDelayTime()) {
            return;
        }
        OnAspectListener listener = Aspect.getOnAspectListener();
        if (listener != null && !listener.aspect(view)) {
            return;
        }
        lastClickTimes.put(view, now);
        joinPoint.proceed();
    }
}
