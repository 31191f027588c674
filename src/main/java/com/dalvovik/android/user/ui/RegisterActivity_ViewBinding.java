/*
 * Connects RegisterActivity to its layout. The constructor fills the toolbar and the three input
 * fields from source and throws if a required id is missing. It then points btn_code and btn_reg
 * at one shared debouncing listener that calls the activity's onClick. unbind reverses both steps
 * and may run only once.
 */
package com.dalvovik.android.user.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

/**
 * Binds RegisterActivity's views and routes the code and btn_reg clicks to its onClick.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View codeView;
    private View regView;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The decor view is the search root, so setContentView must already have run or every
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        // Both buttons share this listener, so a tap on btn_reg that comes just after a tap on
        // btn_code, before clicks are allowed again, is dropped.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        };
        // codeView and regView are kept only so unbind can detach the listener from them.
        codeView = Utils.findRequiredView(source, R.id.btn_code, "method 'onClick'");
        codeView.setOnClickListener(click);
        regView = Utils.findRequiredView(source, R.id.btn_reg, "method 'onClick'");
        regView.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // target doubles as the bound flag, so unbind on an already cleared binding throws rather
        // than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.et_account = null;
        target.et_code = null;
        target.et_pwd = null;

        // Clearing the listeners removes the views' references to target through the anonymous
        // listener.
        codeView.setOnClickListener(null);
        codeView = null;
        regView.setOnClickListener(null);
        regView = null;
    }
}
