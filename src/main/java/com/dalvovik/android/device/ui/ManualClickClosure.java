/*
 * Lets around-advice run the manual-entry click body later, using the listener, view and join
 * point fixed in its state array.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ManualClickClosure extends AroundClosure {

    public ManualClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run arguments are ignored, and the result is always null. The casts need state
        // filled in the order ManualClickListener.onClick uses.
        ManualClickListener.onClickBody((ManualClickListener) state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
