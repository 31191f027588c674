/*
 * Connects ResetPwdActivity to its layout. The constructor fills the toolbar and the account, code
 * and password fields from source and throws if a required id is missing. It then routes btn_code
 * and btn_reset through one debouncing listener to the activity's onClick. unbind clears those
 * fields and listeners once.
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
 * Binds ResetPwdActivity's views and routes the code and btn_reset clicks to its onClick.
 */
public class ResetPwdActivity_ViewBinding implements Unbinder {
    private ResetPwdActivity target;

    private View codeView;
    private View resetView;

    public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
        // The decor view is the lookup root, so the layout must be set before this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        // One shared listener means a tap on either button that comes before clicks are allowed
        // again is ignored, so a double tap sends one request.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        };
        // codeView and resetView are stored only so that unbind can detach the listener from them.
        codeView = Utils.findRequiredView(source, R.id.btn_code, "method 'onClick'");
        codeView.setOnClickListener(click);
        resetView = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
        resetView.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        ResetPwdActivity target = this.target;
        // target is nulled first and checked here, so a second unbind throws rather than clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.et_account = null;
        target.et_code = null;
        target.et_pwd = null;

        // Detaching the listeners drops the views' references to target through the anonymous
        // listener.
        codeView.setOnClickListener(null);
        codeView = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
