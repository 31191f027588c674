package com.dalvovik.android.user.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the click body of FollowerSettingActivityBackListener so AspectListener can run it. The captured
 * state is {listener, view, joinPoint}.
 */
public class FollowerSettingActivityBackListener$AjcClosure1 extends AroundClosure {
    public FollowerSettingActivityBackListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Arguments come from the state captured at construction, not from the run() parameter
        FollowerSettingActivityBackListener.onClickBody((FollowerSettingActivityBackListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // The wrapped body is void, so it returns null.
        return null;
    }
}
