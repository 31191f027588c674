/*
 * Closure that carries one cancel click and, when around advice proceeds, hands it to
 * GoalActivityKcalCancelListener.performClick.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoalActivityKcalCancelListener$AjcClosure1 extends AroundClosure {
    public GoalActivityKcalCancelListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Reads the captured state, not args; the order (listener, view, join point) must match
     * onClick's array.
     */
    public Object run(Object[] args) {
        GoalActivityKcalCancelListener.performClick((GoalActivityKcalCancelListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
