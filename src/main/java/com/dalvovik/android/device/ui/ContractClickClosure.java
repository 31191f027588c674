/*
 * Lets around-advice run the contact-row click body later, using the listener, view and join point
 * fixed in its state array.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContractClickClosure extends AroundClosure {
    public ContractClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run arguments are ignored, and the result is always null. The casts need state
        // filled in the order ContractClickListener.onClick uses.
        ContractClickListener.onClickBody((ContractClickListener) state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
