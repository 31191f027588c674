/*
 * Lets a user set a new password for a mobile number. Both buttons first need a non-empty account.
 * btn_code then only asks for the SMS code. btn_reset also needs the code and the new password
 * before resetPwd runs. Both requests go through the HttpUtil singleton with RegisterActivity's
 * shared callbacks, so toasts and closing behave as on the register screen.
 */
package com.dalvovik.android.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.network.HttpUtil;

/**
 * 找回密码. Opened from LoginActivity's reset link: the mobile number gets a verification code by
 * SMS (sendVerCode, event "resetpwd"), then resetPwd sets the new password. On success the screen
 * closes and the user logs in with the new password.
 */
public class ResetPwdActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwd)
    EditText et_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        // bind must come after setContentView so the required views exist before the toolbar field
        // is used below.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_code, R.id.btn_reset})
    void onClick(View view) {
        // The text is not trimmed, so an account of only spaces passes the empty check and is sent
        // as typed.
        String account = et_account.getText().toString();
        if (account.isEmpty()) {
            showInfoToast(getString(R.string.app_account_hint));
            return;
        }
        // A code can be requested while the code and password fields are still empty. No progress
        // dialog appears, because CodeCallBack.onStart does nothing.
        if (view.getId() == R.id.btn_code) {
            HttpUtil.getInstance().sendVerCode(account, "resetpwd", new RegisterActivity.CodeCallBack(this));
            return;
        }
        String code = et_code.getText().toString();
        String pwd = et_pwd.getText().toString();
        // Code is checked before password, so with both empty only the code hint shows.
        if (code.isEmpty()) {
            showInfoToast(getString(R.string.app_code_hint));
            return;
        }
        if (pwd.isEmpty()) {
            showInfoToast(getString(R.string.app_pwd_hint));
            return;
        }
        resetPwd(account, pwd, code);
    }

    private void resetPwd(String mobile, String pwd, String code) {
        // On a code 1 answer FormCallBack shows app_reset_success and finishes the screen. Any
        // other answer, failure or network error leaves it open with the typed values.
        HttpUtil.getInstance().resetPwd(mobile, pwd, code,
                new RegisterActivity.FormCallBack(this, R.string.app_reset_success, R.string.app_reset_fail));
    }
}
