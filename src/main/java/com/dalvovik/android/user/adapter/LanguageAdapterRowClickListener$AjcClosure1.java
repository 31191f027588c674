/*
 * Lets AspectListener run the language row click later: run ignores its own argument and unpacks
 * the captured array as listener, clicked view and join point.
 */
package com.dalvovik.android.user.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LanguageAdapterRowClickListener$AjcClosure1 extends AroundClosure {
    public LanguageAdapterRowClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        LanguageAdapterRowClickListener.onClickBody((LanguageAdapterRowClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
