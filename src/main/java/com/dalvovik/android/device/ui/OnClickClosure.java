/*
 * Carries an AspectJ around-closure for a click, whose state array holds a
 * NavigationClickListener, the clicked View and the JoinPoint. run passes all three to
 * NavigationClickListener.onClickBody and returns null.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        NavigationClickListener ptpFactory = (NavigationClickListener) this.state[0];
        View v = (View) this.state[1];
        NavigationClickListener.onClickBody(ptpFactory, v, (JoinPoint) this.state[2]);
        return null;
    }
}
