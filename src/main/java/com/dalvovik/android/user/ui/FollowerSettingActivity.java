/*
 * Edits or removes one family member, passed in as a FamilyInfo parcelable. onCreate reads the
 * intent extra first and then fills the name field from it. The save button sends the edited name
 * through HttpUtil.editFamily, and the forbid button calls HttpUtil.delFamily. Both calls need a
 * signed-in user from DataManager as well as the FamilyInfo. Either request closes the screen only
 * when the server's JSON reply parses with code 1; every other outcome shows a toast and leaves
 * the screen open.
 */
package com.dalvovik.android.user.ui;

import android.content.Intent;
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
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.network.BaseResult;
import com.dalvovik.android.network.FamilyInfo;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.user.model.UserInfo;

public class FollowerSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText et_name;

    /**
     * Stays null if the activity is started without a "familyInfo" extra; then the name field is
     * left as the layout sets it and both buttons do nothing.
     */
    FamilyInfo familyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_setting);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        // getData has to run before initData, because initData reads the familyInfo field that
        // getData fills.
        getData();
        initData();
    }

    void getData() {
        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null){
                familyInfo = bundle.getParcelable("familyInfo");
            }
        }
    }

    private void initData(){
        // Toolbar navigation goes through FollowerSettingActivityBackListener, whose click body finishes
        // this activity.
        toolbar.setNavigationOnClickListener(new FollowerSettingActivityBackListener(this));
        // An empty or null nickname leaves the EditText unchanged.
        if (familyInfo != null){
            String nickname = familyInfo.getNickname();
            String fname = familyInfo.getNickname();
            if (nickname != null  && !nickname.isEmpty()){
                et_name.setText(nickname);
            }else if (fname != null && !fname.isEmpty()){
                et_name.setText(fname);
            }
        }
    }

    /**
     * One handler serves both buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.btn_forbid,R.id.btn_save})
    void onCLick(View view){
        switch (view.getId()){
            case R.id.btn_forbid:
                UserInfo uinfo = DataManager.getInstance().getUserInfo();
                if (uinfo != null && familyInfo != null){
                    // The first argument is the family entry's user id and the second is the
                    // signed-in user's id; both are turned into strings by concatenation with "".
                    delFollow(""+familyInfo.getUserID(),""+uinfo.getUserID());
                }
                break;
            case R.id.btn_save:
                // The text is sent as typed, with no trimming or empty check, so an empty name
                // goes to the server as an empty string.
                String name = et_name.getText().toString();
                UserInfo userInfo = DataManager.getInstance().getUserInfo();
                if (userInfo != null && familyInfo != null){
                    editFamily(""+userInfo.getUserID(),""+familyInfo.getFuid(),name);
                }
                break;
        }
    }

    private void editFamily(String userId,String fid,String nickname){
        HttpUtil.getInstance().editFamily(userId, fid, nickname, new HttpCallBack() {
            @Override
            public void onNetWorkError() {
                showToast(R.string.app_net_work);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // A null parse result is handled by the check below and counts as failure, like
                // any code other than 1.
                BaseResult baseResult = gson.fromJson(result, BaseResult.class);
               if (baseResult != null && baseResult.getCode() == 1){
                   showToast(R.string.app_edit_success);
                   // The activity finishes only on success; on failure the user can edit the name
                   // and save again.
                   finish();
               }else {
                   showToast(R.string.app_edit_fail);
               }
            }

            @Override
            public void onFail(String result) {
                showToast(R.string.app_edit_fail);
            }
        });
    }

    public void delFollow(String userId,String fid){
        HttpUtil.getInstance().delFamily(userId, fid, new HttpCallBack() {
            @Override
            public void onNetWorkError() {
                showToast(R.string.app_net_work);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BaseResult baseResult = gson.fromJson(result, BaseResult.class);
                // The same success rule as editFamily applies here, with delete-specific toasts.
                if (baseResult != null && baseResult.getCode() == 1){
                    showToast(R.string.app_delete_success);
                    finish();
                }else {
                    showToast(R.string.app_delete_fail);
                }
            }

            @Override
            public void onFail(String result) {
                showToast(R.string.app_delete_fail);
            }
        });
    }
}
