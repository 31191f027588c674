/*
 * Runs the toolbar back action for the aspect: run ignores its own argument and passes the
 * listener, view and join point stored at construction to BackClickListener.onClickBody.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickListener$AjcClosure1 extends AroundClosure {

    public BackClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BackClickListener.onClickBody((BackClickListener)state[0],(View)state[1],(JoinPoint) state[2]);

        return null;
    }
}
