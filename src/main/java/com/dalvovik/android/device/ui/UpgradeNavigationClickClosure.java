/*
 * Carries an upgrade-screen navigation click into its body as an AspectJ around-closure. The state
 * array holds the listener, the view and the join point, and run passes them to onClickAroundBody.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpgradeNavigationClickClosure extends AroundClosure {

    public UpgradeNavigationClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        {
            // The casts follow the order in which UpgradeNavigationClickListener.onClick fills the
            // array. The body is void, so run returns null.
            UpgradeNavigationClickListener.onClickAroundBody((UpgradeNavigationClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        }
        return null;
    }
}
