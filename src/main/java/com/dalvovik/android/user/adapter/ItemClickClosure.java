/*
 * Carries one click's handler, view and join point so the click aspect can run the real click body
 * later.
 */
package com.dalvovik.android.user.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state array is the one given to the constructor, in the order ItemClickHandler
        // builds it: handler, view, join point.
        ItemClickHandler.onClickBody((ItemClickHandler) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
