/*
 * Shows eight permission rows and lets the user grant whatever is still missing. Each row is a
 * label tv_optN and a tappable layout rl_permissionN. initData reads every row's state on
 * creation, and a granted row is disabled, so its taps never reach onClick. Tapping an open row
 * either asks for permissions at runtime under request codes 1 to 5 or opens a settings screen,
 * overlay under code 6. onRequestPermissionsResult and onActivityResult map those codes back to
 * their rows and disable the rows on success, so the codes in the request methods and in the
 * result handlers must stay in step.
 */
package com.dalvovik.android.user.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.util.PermissionUtils;

public class PermissionActivity extends BaseActivity {

    /**
     * Row numbers follow initData's checks: row 1 uses DeviceOptManager.isOpenBt, row 2 location,
     * row 3 notification-listener settings, row 4 phone, row 5 contacts, row 6 SMS, row 7 storage
     * and row 8 overlay.
     */
    @BindView(R.id.rl_permission)
    RelativeLayout rl_permission;
    @BindView(R.id.tv_opt)
    TextView tv_opt;
    @BindView(R.id.tv_opt2)
    TextView tv_opt2;
    @BindView(R.id.rl_permission2)
    RelativeLayout rl_permission2;
    @BindView(R.id.tv_opt3)
    TextView tv_opt3;
    @BindView(R.id.rl_permission3)
    RelativeLayout rl_permission3;
    @BindView(R.id.tv_opt4)
    TextView tv_opt4;
    @BindView(R.id.rl_permission4)
    RelativeLayout rl_permission4;
    @BindView(R.id.tv_opt5)
    TextView tv_opt5;
    @BindView(R.id.rl_permission5)
    RelativeLayout rl_permission5;
    @BindView(R.id.tv_opt6)
    TextView tv_opt6;
    @BindView(R.id.rl_permission6)
    RelativeLayout rl_permission6;
    @BindView(R.id.tv_opt7)
    TextView tv_opt7;
    @BindView(R.id.rl_permission7)
    RelativeLayout rl_permission7;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_opt8)
    TextView tv_opt8;
    @BindView(R.id.rl_permission8)
    RelativeLayout rl_permission8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, and bind must run before initData,
        // because bind looks these ids up in the window and initData dereferences the bound fields
        // straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The state of every row is read here, once per creation; row 8 is read again when the overlay
     * settings screen returns. Other changes made on a settings screen show the next time the
     * activity is created.
     */
    private void initData() {
        // Toolbar navigation taps go to PermissionActivityBackListener, which is given this
        // activity.
        toolbar.setNavigationOnClickListener(new PermissionActivityBackListener(this));
        // Every row follows this pattern: granted means a granted label and a disabled row,
        // otherwise app_closed and enabled; only row 1 uses app_opened for its on state.
        if (DeviceOptManager.getInstance(this).isOpenBt()) {
            tv_opt.setText(R.string.app_opened);
            tv_opt.setEnabled(false);
            rl_permission.setEnabled(false);
        } else {
            tv_opt.setText(R.string.app_closed);
            tv_opt.setEnabled(true);
            rl_permission.setEnabled(true);
        }


        if (PermissionUtils.isLocationEnabled(this)) {
            tv_opt2.setText(R.string.app_has_get);
            tv_opt2.setEnabled(false);
            rl_permission2.setEnabled(false);
        } else {
            tv_opt2.setText(R.string.app_closed);
            tv_opt2.setEnabled(true);
            rl_permission2.setEnabled(true);
        }

        if (PermissionUtils.isNotifyEnabled(this)) {
            tv_opt3.setText(R.string.app_has_get);
            tv_opt3.setEnabled(false);
            rl_permission3.setEnabled(false);
        } else {
            tv_opt3.setText(R.string.app_closed);
            tv_opt3.setEnabled(true);
            rl_permission3.setEnabled(true);
        }

        if (PermissionUtils.isPhoneEnabled(this)) {
            tv_opt4.setText(R.string.app_has_get);
            tv_opt4.setEnabled(false);
            rl_permission4.setEnabled(false);
        } else {
            tv_opt4.setText(R.string.app_closed);
            tv_opt4.setEnabled(true);
            rl_permission4.setEnabled(true);
        }

        if (PermissionUtils.isContractEnabled(this)) {
            tv_opt5.setText(R.string.app_has_get);
            tv_opt5.setEnabled(false);
            rl_permission5.setEnabled(false);
        } else {
            tv_opt5.setText(R.string.app_closed);
            tv_opt5.setEnabled(true);
            rl_permission5.setEnabled(true);
        }

        if (PermissionUtils.isSmsEnabled(this)) {
            tv_opt6.setText(R.string.app_has_get);
            tv_opt6.setEnabled(false);
            rl_permission6.setEnabled(false);
        } else {
            tv_opt6.setText(R.string.app_closed);
            tv_opt6.setEnabled(true);
            rl_permission6.setEnabled(true);
        }

        if (PermissionUtils.isStorageEnabled2(this)) {
            tv_opt7.setText(R.string.app_has_get);
            tv_opt7.setEnabled(false);
            rl_permission7.setEnabled(false);
        } else {
            tv_opt7.setText(R.string.app_closed);
            tv_opt7.setEnabled(true);
            rl_permission7.setEnabled(true);
        }

        // canDrawTop returns true before Android M, so on those versions row 8 starts granted and
        // cannot be tapped.
        if (canDrawTop()) {
            tv_opt8.setText(R.string.app_has_get);
            tv_opt8.setEnabled(false);
            rl_permission8.setEnabled(false);
        } else {
            tv_opt8.setText(R.string.app_closed);
            tv_opt8.setEnabled(true);
            rl_permission8.setEnabled(true);
        }

    }


    @OnClick({
            R.id.rl_permission,
            R.id.rl_permission2,
            R.id.rl_permission3,
            R.id.rl_permission4,
            R.id.rl_permission5,
            R.id.rl_permission6,
            R.id.rl_permission7,
            R.id.rl_permission8
    })
    void onClick(View view) {
        // Only enabled rows reach this switch; each branch starts one request or settings screen
        // and returns at once, and the outcome arrives later in the callbacks below.
        switch (view.getId()) {
            case R.id.rl_permission:
                toSetting();
                break;
            case R.id.rl_permission2:
                requestLocation();
                break;
            case R.id.rl_permission3:
                goOpenNotify();
                break;
            case R.id.rl_permission4:
                requestCall();
                break;
            case R.id.rl_permission5:
                requestContract();
                break;
            case R.id.rl_permission6:
                requestSms();
                break;
            case R.id.rl_permission7:
                requestStoragePermission();
                break;
            case R.id.rl_permission8:
                getOverlayPermission();
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes map to rows as follows: 1 is phone (row 4), 2 is contacts (row 5), 3 is SMS (row
        // 6), 4 is storage (row 7) and 5 is location (row 2). Only grantResults[0] is checked, and
        // 0 is PERMISSION_GRANTED, so the first listed permission decides the row. For example,
        // for code 5 an allowed coarse location marks row 2 granted even if fine location is
        // denied. A denial or an empty array leaves the row enabled for another try.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                tv_opt4.setText(R.string.app_has_get);
                tv_opt4.setEnabled(false);
                rl_permission4.setEnabled(false);
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                tv_opt5.setText(R.string.app_has_get);
                tv_opt5.setEnabled(false);
                rl_permission5.setEnabled(false);
            }
        } else if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                tv_opt6.setText(R.string.app_has_get);
                tv_opt6.setEnabled(false);
                rl_permission6.setEnabled(false);
            }
        } else if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                tv_opt7.setText(R.string.app_has_get);
                tv_opt7.setEnabled(false);
                rl_permission7.setEnabled(false);
            }
        } else if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                tv_opt2.setText(R.string.app_has_get);
                tv_opt2.setEnabled(false);
                rl_permission2.setEnabled(false);
            }
        } else if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                tv_opt8.setText(R.string.app_has_get);
                tv_opt8.setEnabled(false);
                rl_permission8.setEnabled(false);
            }
        }
    }


    /**
     * 跳转打开通知
     */
    private void goOpenNotify() {
        // startActivity throws when no screen handles this action; the exception is caught and
        // printed, so the tap does nothing instead of crashing.
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求电话权限
     */
    private void requestCall() {
        // Both branches use code 1, so their results are handled alike. READ_PHONE_STATE is listed
        // first, so its grant alone turns row 4 granted.
        if (Build.VERSION.SDK_INT >= 29) {
            //增加 ANSWER_PHONE_CALLS 权限
            String[] permissions = new String[]{
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.READ_CALL_LOG,
                    android.Manifest.permission.CALL_PHONE,
                    android.Manifest.permission.ANSWER_PHONE_CALLS
            };
            ActivityCompat.requestPermissions(this,
                    permissions,
                    1);
        } else {
            String[] permissions = new String[]{
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.READ_CALL_LOG,
                    android.Manifest.permission.CALL_PHONE
            };
            ActivityCompat.requestPermissions(this,
                    permissions,
                    1);
        }
    }

    private void requestContract() {
        // READ_CONTACTS is the only entry, so it fills grantResults[0] and its answer alone
        // decides row 5.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_CONTACTS},
                2
        );
    }

    private void requestSms() {
        // RECEIVE_SMS is the only entry; code 3 updates row 6 when it is granted.
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.RECEIVE_SMS},
                3
        );
    }

    private void requestStoragePermission() {
        // WRITE_EXTERNAL_STORAGE is listed first, so its answer alone decides whether row 7 turns
        // granted.
        ActivityCompat.requestPermissions(this, new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
        }, 4);
    }

    void requestLocation() {
        // Coarse comes first here, so under code 5 its answer alone updates row 2.
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION},
                5);
    }

    void toSetting() {
        // Opens the top-level settings screen with no result callback.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }

    boolean canDrawTop() {
        // Overlay permission is checked at runtime only from API 23; earlier versions grant it at
        // install, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean result = Settings.canDrawOverlays(this);
            if (result) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    private void getOverlayPermission() {
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        // The package: URI narrows the settings screen to this app's entry.
        intent.setData(Uri.parse("package:" + getPackageName()));
        // Code 6 routes the return to onActivityResult, which ignores resultCode and checks the
        // permission itself.
        startActivityForResult(intent, 6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The overlay settings screen reports no grant result, so the row is read again here.
        if (requestCode == 6 && canDrawTop()) {
            // If overlay is still denied, nothing changes and row 8 stays enabled for another try.
            tv_opt8.setText(R.string.app_has_get);
            tv_opt8.setEnabled(false);
            rl_permission8.setEnabled(false);
        }
    }
}
