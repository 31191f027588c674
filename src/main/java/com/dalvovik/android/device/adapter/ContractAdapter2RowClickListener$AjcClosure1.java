/*
 * Holds the array that ContractAdapter2RowClickListener.onClick builds, in the order listener,
 * view, join point, and calls onClickBody with them when AspectListener's advice proceeds through
 * it.
 */
package com.dalvovik.android.device.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContractAdapter2RowClickListener$AjcClosure1 extends AroundClosure {

    public ContractAdapter2RowClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ContractAdapter2RowClickListener.onClickBody((ContractAdapter2RowClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
