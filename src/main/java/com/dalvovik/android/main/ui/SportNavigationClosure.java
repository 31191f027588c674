/*
 * Holds a SportNavigationListener, the clicked View and a JoinPoint in its state array. run reads
 * them in that order and passes them to handleClick, always returning null.
 */
package com.dalvovik.android.main.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SportNavigationClosure extends AroundClosure {
    public SportNavigationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        SportNavigationListener.handleClick(
                (SportNavigationListener) this.state[0],
                (View) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }
}
