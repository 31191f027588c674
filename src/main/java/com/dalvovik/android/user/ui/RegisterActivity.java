package com.dalvovik.android.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.network.BaseResult;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;

/**
 * 注册页面. Opened from LoginActivity's register button: the mobile number gets a verification code
 * by SMS (sendVerCode, event "register"), then the account is made with the code and a password.
 * On success the screen closes and the user logs in on LoginActivity with the new account.
 */
public class RegisterActivity extends BaseActivity {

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
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Empty fields show the matching hint and send no request, as on LoginActivity.
     */
    @OnClick({R.id.btn_code, R.id.btn_reg})
    void onClick(View view) {
        String account = et_account.getText().toString();
        if (account.isEmpty()) {
            showInfoToast(getString(R.string.app_account_hint));
            return;
        }
        if (view.getId() == R.id.btn_code) {
            sendCode(account);
            return;
        }
        String code = et_code.getText().toString();
        String pwd = et_pwd.getText().toString();
        if (code.isEmpty()) {
            showInfoToast(getString(R.string.app_code_hint));
            return;
        }
        if (pwd.isEmpty()) {
            showInfoToast(getString(R.string.app_pwd_hint));
            return;
        }
        register(account, pwd, code);
    }

    private void sendCode(String mobile) {
        HttpUtil.getInstance().sendVerCode(mobile, "register", new CodeCallBack(this));
    }

    private void register(String mobile, String pwd, String code) {
        // The mobile number doubles as the user name; no group or e-mail is asked for.
        HttpUtil.getInstance().register(mobile, pwd, code, "", mobile, "",
                new FormCallBack(this, R.string.app_register_success, R.string.app_register_fail));
    }

    /**
     * Answer to the form's request, shared with ResetPwdActivity: code 1 shows done and closes the
     * screen, any other answer shows failed.
     */
    static class FormCallBack implements HttpCallBack {
        private final BaseActivity activity;
        private final int done;
        private final int failed;

        FormCallBack(BaseActivity activity, int done, int failed) {
            this.activity = activity;
            this.done = done;
            this.failed = failed;
        }

        @Override
        public void onStart() {
            activity.showProgress("");
        }

        @Override
        public void onSuccess(String json) {
            activity.dismissProgress();
            BaseResult result = new Gson().fromJson(json, BaseResult.class);
            if (result != null && result.getCode() == 1) {
                activity.showToast(done);
                activity.finish();
            } else {
                activity.showToast(failed);
            }
        }

        @Override
        public void onNetWorkError() {
            activity.dismissProgress();
            activity.showToast(R.string.app_net_work);
        }

        @Override
        public void onFail(String errorMsg) {
            activity.dismissProgress();
            activity.showToast(failed);
        }
    }

    /**
     * Answer to a verification code request, shared with ResetPwdActivity: code 1 means the SMS
     * went out.
     */
    static class CodeCallBack implements HttpCallBack {
        private final BaseActivity activity;

        CodeCallBack(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String json) {
            BaseResult result = new Gson().fromJson(json, BaseResult.class);
            activity.showToast(result != null && result.getCode() == 1 ? R.string.app_code_sent : R.string.app_code_fail);
        }

        @Override
        public void onNetWorkError() {
            activity.showToast(R.string.app_net_work);
        }

        @Override
        public void onFail(String errorMsg) {
            activity.showToast(R.string.app_code_fail);
        }
    }
}
