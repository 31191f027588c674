/*
 * Shows the connected device's current version and asks the server whether an update exists; the
 * upgrade button calls DeviceOptManager.setFullSync. onCreate binds views and wires the back
 * arrow, then reads DeviceInfo from DataManager. Only a non-null device whose connect status
 * equals 2 gets its version shown and the query sent. The HttpUtil callbacks show a progress
 * indicator while the query runs. Whenever it ends, by success, failure or network error, they
 * call isLast to hide the newer-version row and the upgrade button.
 */
package com.dalvovik.android.device.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.SettingFullSyncListener;
import com.dalvovik.android.network.BaseResult;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;

public class UpgradeSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_cur_version)
    TextView tv_cur_version;
    @BindView(R.id.rl_last_version)
    RelativeLayout rl_last_version;
    @BindView(R.id.tv_last_version)
    TextView tv_last_version;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.btn_upgrade)
    Button btn_upgrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_setting);
        // Binding must come after setContentView and before initData and the text updates below,
        // which use the bound fields.
        ButterKnife.bind(this);
        initData();
        DeviceInfo deviceInfo = DataManager.getInstance().getDeviceInfo();
        // For a null device or any other status, no query is made and the version views keep their
        // layout content.
        if (deviceInfo != null && deviceInfo.getConnectStatus() == 2) {
            tv_cur_version.setText(deviceInfo.getVersionStr());
            // String concatenation turns the numbers into text; for example, version code 12 is
            // sent as "12".
            queryOta("" + deviceInfo.getDeviceNum(), "" + deviceInfo.getVersionCode());
        }
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new UpgradeNavigationClickListener(this));
    }

    @OnClick({R.id.btn_upgrade})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_upgrade) {
            // ButterKnife registers this method only for btn_upgrade, so the check always matches.
            fullSync();
        }
    }

    /**
     * Reports the outcome only with the set-success or set-fail toast. Nothing else on screen
     * changes.
     */
    void fullSync() {
        DeviceOptManager.getInstance(this).setFullSync(new SettingFullSyncListener() {
            @Override
            public void onSuccess() {
                showToast(R.string.app_set_success);
            }

            @Override
            public void onFail() {
                showToast(R.string.app_set_fail);
            }
        });
    }


    /**
     * 检查版本
     */
    private void queryOta(String deviceNo, String curversion) {
        HttpUtil.getInstance().checkOta(deviceNo, curversion, new HttpCallBack() {

            @Override
            public void onNetWorkError() {
                // Every ending callback dismisses the indicator that onStart showed, so it never
                // stays up after the query.
                dismissProgress();
                showToast(R.string.app_net_work);
                isLast();
            }

            @Override
            public void onStart() {
                showProgress("");
            }

            @Override
            public void onSuccess(String result) {
                dismissProgress();

                // Gson returns null for empty input, which the null check guards against.
                BaseResult baseResult = new Gson().fromJson(result, BaseResult.class);
                if (baseResult != null) {
                    baseResult.getCode();
                }
                // isLast runs whether or not the body parsed.
                isLast();

            }

            @Override
            public void onFail(String result) {
                dismissProgress();
                isLast();
            }
        });

    }

    void isLast() {
        // GONE removes the row from layout entirely.
        rl_last_version.setVisibility(View.GONE);
        tv_status.setText(R.string.app_is_last);
        // INVISIBLE hides the button but keeps its space, so the views around it do not shift.
        btn_upgrade.setVisibility(View.INVISIBLE);
    }
}
