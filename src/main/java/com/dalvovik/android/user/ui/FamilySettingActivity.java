/*
 * Screen for renaming a family member or removing that member. getData reads a FamilyInfo
 * parcelable from the launching intent, and initData fills the name box with the member's remark,
 * or with the nickname if there is no remark. Save sends the typed text through
 * HttpUtil.editFamily. Unfollow first asks for confirmation in a ConfirmDialog and then calls
 * delFamily. Both requests need the logged-in UserInfo from DataManager and a non-null familyInfo;
 * if either is missing, the tap does nothing. A response with code 1 finishes the screen, and a
 * deletion also sets result code 2.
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
import com.dalvovik.android.widget.ConfirmDialog;

//--------------设置家庭成员信息--------------
public class FamilySettingActivity extends BaseActivity {

    /**
     * Fields are package-private because the generated binding class in this package assigns them
     * directly.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText et_name;


    //家庭成员信息
    FamilyInfo familyInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_setting);
        // Binding must come after setContentView so the views exist. getData must come before
        // initData because initData reads familyInfo.
        ButterKnife.bind(this);
        getData();
        initData();
    }

    /**
     * Leaves familyInfo null when the intent has no extras or no "familyInfo" entry; later code
     * checks for null before using it.
     */
    void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                familyInfo = bundle.getParcelable("familyInfo");
            }
        }
    }

    private void initData() {
        // The navigation icon closes the screen without saving.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (familyInfo != null) {
            String remark = familyInfo.getRemark();//备注名
            String nick = familyInfo.getNickname();//昵称
            // The remark takes priority over the nickname. If both are null or empty, the field
            // keeps whatever text the layout gives it.
            if (remark != null && !remark.isEmpty()) {
                et_name.setText(remark);
            } else if (nick != null && !nick.isEmpty()) {
                et_name.setText(nick);
            }
        }
    }

    /**
     * Handles both buttons, telling them apart by view id. The binding class calls this method
     * through debounced listeners.
     */
    @OnClick({R.id.btn_un_follow, R.id.btn_save})
    void onCLick(View view) {
        int id = view.getId();
        if (id == R.id.btn_un_follow) {
            showTip();
        } else if (id == R.id.btn_save) {

            // The text is sent exactly as typed, including an empty string; nothing trims or
            // checks it here.
            String remark = et_name.getText().toString();
            UserInfo userInfo = DataManager.getInstance().getUserInfo();
            if (userInfo != null && familyInfo != null) {
                // The ids are turned into strings by joining them with "", so a user id of 42
                // becomes "42". The parameter named devicesId receives the user id.
                editFamily(userInfo.getUserID() + "", "" + familyInfo.getFuid(), remark);

            }
        }
    }

    /**
     * Created on the first showTip call and reused afterwards, so its buttons are wired only once.
     */
    private ConfirmDialog tipDialog;

    void showTip() {
        if (tipDialog == null) {
            tipDialog = new ConfirmDialog(this);
            tipDialog.setContent(getString(R.string.app_un_follow_des));
            tipDialog.setNegOpt(getString(R.string.app_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissTip();

                }
            });
            tipDialog.setOpt(getString(R.string.app_sure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user info is read when confirm is tapped, not when the dialog was built,
                    // so it reflects the current login.
                    dismissTip();
                    UserInfo userInfo = DataManager.getInstance().getUserInfo();
                    if (userInfo != null && familyInfo != null) {
                        delFamily(userInfo.getUserID() + "", "" + familyInfo.getFuid());
                    }
                }
            });
        }

        // Skips show when the dialog is already visible, so repeated taps don't show it again.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    void dismissTip() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * Sends the new remark and reports the outcome with a toast. The screen closes only on
     * success, so after a failure the user can try again.
     */
    private void editFamily(String devicesId, String participant, String remark) {
        HttpUtil.getInstance().editFamily(devicesId, participant, remark, new HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String appInfo) {
                // The response body is parsed as BaseResult; code 1 means success, and any other
                // code or a null result counts as failure.
                BaseResult result = new Gson().fromJson(appInfo, BaseResult.class);
                if (result != null && result.getCode() == 1) {
                    showToast(R.string.app_edit_success);
                    finish();
                } else {
                    showToast(R.string.app_edit_fail);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // Server-side failures and bad codes show the same toast; network errors get their
                // own message.
                showToast(R.string.app_edit_fail);
            }

            @Override
            public void onNetWorkError() {
                showToast(R.string.app_net_work);
            }
        });
    }

    /**
     * Asks the server to remove the member and closes the screen on success.
     */
    final void delFamily(String devicesId, String participant) {
        HttpUtil.getInstance().delFamily(devicesId, participant, new HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String appInfo) {
                BaseResult result = new Gson().fromJson(appInfo, BaseResult.class);
                if (result != null && result.getCode() == 1) {
                    showToast(R.string.app_delete_success);
                    // Sets result code 2 before finishing, so a caller that started this screen
                    // for a result can tell a deletion apart from a back press.
                    setResult(2);
                    finish();
                } else {
                    showToast(R.string.app_delete_fail);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                showToast(R.string.app_delete_fail);
            }

            @Override
            public void onNetWorkError() {
                showToast(R.string.app_net_work);
            }
        });
    }
}
