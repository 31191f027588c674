package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the click body of FollowerSettingActivity$1 so AspectListener can run it. The captured
 * state is {listener, view, joinPoint}.
 */
public class FollowerSettingActivity$1$AjcClosure1 extends AroundClosure {
    public FollowerSettingActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Arguments come from the state captured at construction, not from the run() parameter
        Object[] state = this.state;
        FollowerSettingActivity$1.onClick_aroundBody0((FollowerSettingActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        // The wrapped body is void, so it returns null.
        return null;
    }
}
