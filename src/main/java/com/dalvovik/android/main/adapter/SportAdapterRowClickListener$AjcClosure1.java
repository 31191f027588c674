/*
 * Closure that AspectListener's advice invokes to proceed with a sport row click.
 */
package com.dalvovik.android.main.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SportAdapterRowClickListener$AjcClosure1 extends AroundClosure {
    public SportAdapterRowClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order matches the array built in onClick: listener, view, join point.
        SportAdapterRowClickListener.onClickBody((SportAdapterRowClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
