/*
 * Shows the profile of the user whose id arrives in the fuID intent extra and lets the signed-in
 * user add that person with the btn_add button. onCreate inflates the layout, binds views with
 * ButterKnife, reads fuID and, when it is present, starts queryInfo behind a progress indicator;
 * the response fills the avatar, name and mobile views. The add button compares the signed-in
 * user's id with fuID and calls addFamily, whose result code picks the toast shown. fuID is the
 * one piece of state these steps share, set once in onCreate.
 */
package com.dalvovik.android.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.network.BaseResult;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.network.QueryInfoResult;
import com.dalvovik.android.network.User;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.util.AvatarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class QrInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;

    /**
     * Stays null when the intent lacks the extra; both the profile query and the add button then
     * do nothing.
     */
    private String fuID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must come before initData,
        // which uses toolbar.
        setContentView(R.layout.activity_qr_info);
        ButterKnife.bind(this);
        getData();
        initData();
    }

    private void getData(){
        Intent intent = getIntent();
        if(intent != null){
            fuID = intent.getStringExtra("fuID");
        }
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new QrInfoActivityBackListener(this));

        // Without an id no request is sent and the views keep their layout defaults.
        if(fuID != null){
            showProgress("");
            queryInfo(fuID);
        }
    }

    @OnClick({R.id.btn_add})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                UserInfo user = DataManager.getInstance().getUserInfo();
                if (user != null){
                    if(fuID != null){
                        // Concatenating with an empty string turns the id into text so it can be
                        // compared with the extra: for an id of 42 userId is "42", and a fuID of
                        // "42" shows the cannot-add-self toast instead of sending a request.
                        String userId = user.getUserID()+"";
                        if(userId != null && !userId.equals(fuID)){
                            addFamily(userId,fuID);
                        }else {
                            showToast(R.string.app_cant_add_self);
                        }
                    }
                }
                break;
        }
    }

    private void queryInfo(String fuID) {
        // Every callback except onStart dismisses the progress shown in initData, so the indicator
        // closes on network error, failure and success alike.
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNetWorkError() {
                dismissProgress();
                showToast(R.string.app_net_work);
            }

            @Override
            public void onSuccess(String body) {
                dismissProgress();
                if (body != null && !body.isEmpty()) {
                    Gson gson = new Gson();
                    QueryInfoResult result = gson.fromJson(body, QueryInfoResult.class);
                    if (result != null) {
                        // Only code 1 with a non-null data object updates the views; every other
                        // outcome of onSuccess, including an empty body or a null parse result,
                        // ends in the same profile-failure toast.
                        if (result.getCode() == 1) {
                            User user = result.getData();
                            if(user != null){
                                AvatarUtil.loadAvatar(QrInfoActivity.this, user.getAvatar(), iv_avatar);
                                tv_name.setText(user.getNickname());
                                tv_mobile.setText(user.getMobile());
                            }else {
                                showToast(R.string.app_get_profile_fail);
                            }
                        } else {
                            showToast(R.string.app_get_profile_fail);
                        }
                    } else {
                        showToast(R.string.app_get_profile_fail);
                    }
                } else {
                    showToast(R.string.app_get_profile_fail);
                }
            }

            @Override
            public void onFail(String s) {
                dismissProgress();
                showToast(R.string.app_get_profile_fail);
            }
        };
        HttpUtil.getInstance().queryInfo(fuID, callBack);
    }

    private void addFamily(String userId,String fuID){
        // No progress indicator is shown for this request, so these callbacks only show toasts.
        HttpCallBack callBack = new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNetWorkError() {
                showToast(R.string.app_net_work);
            }

            @Override
            public void onSuccess(String body) {
                Gson gson = new Gson();
                BaseResult result = gson.fromJson(body, BaseResult.class);
                if(result != null){
                    // Codes 1 and 11 get their own messages; any other code, or a body that parses
                    // to null, reports failure.
                    if (result.getCode() == 1) {
                        showToast(R.string.app_add_success);
                    } else if(result.getCode() == 11){
                        showToast(R.string.app_has_follow);
                    } else {
                        showToast(R.string.app_add_fail);
                    }
                }else {
                    showToast(R.string.app_add_fail);
                }
            }

            @Override
            public void onFail(String error) {
                showToast(R.string.app_add_fail);
            }
        };

        HttpUtil.getInstance().addFamily(userId, fuID,"", callBack);
    }
}
