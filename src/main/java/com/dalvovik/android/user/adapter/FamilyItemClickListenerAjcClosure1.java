/*
 * Stores the listener, the view and the join point in state. When the advice proceeds, run calls
 * FamilyItemClickListener.onClickBody with them in that order. run ignores its args parameter and
 * always returns null.
 */
package com.dalvovik.android.user.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FamilyItemClickListenerAjcClosure1 extends AroundClosure {
    public FamilyItemClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object result = null;
        FamilyItemClickListener clickListener = (FamilyItemClickListener)this.state[0];
        FamilyItemClickListener.onClickBody(clickListener, (View)this.state[1], (JoinPoint)this.state[2]);
        return result;
    }
}
