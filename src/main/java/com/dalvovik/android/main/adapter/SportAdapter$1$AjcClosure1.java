package com.dalvovik.android.main.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SportAdapter$1$AjcClosure1 extends AroundClosure {
    public SportAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SportAdapter$1.onClick_aroundBody0((SportAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
