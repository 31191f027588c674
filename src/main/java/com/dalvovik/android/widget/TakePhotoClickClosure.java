/*
 * Lets the click aspect run the take-photo action. run ignores its args, passes state[0], state[1]
 * and state[2] (the listener, view and join point) to TakePhotoClickListener.onClickBody, and
 * returns null.
 */
package com.dalvovik.android.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TakePhotoClickClosure extends AroundClosure {

    public TakePhotoClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        TakePhotoClickListener.onClickBody((TakePhotoClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
