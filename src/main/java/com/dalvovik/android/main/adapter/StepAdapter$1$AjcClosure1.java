package com.dalvovik.android.main.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StepAdapter$1$AjcClosure1 extends AroundClosure {
    public StepAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StepAdapter$1.onClick_aroundBody0((StepAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
