/*
 * Shows the bound device's panel and keeps it in step with the connection state. On every resume,
 * checkBind reads the DeviceInfo held by DataManager and either shows the empty view or fills in
 * the name, MAC and status; when the stored status is 0 it also starts a connect through
 * ConnectService. EventBus messages, delivered on the main thread, then update the same status
 * icon, status text, settings list and battery icon. Event type 5 and stored status 2 both trigger
 * a battery read, whose callback picks the battery image. Most setting rows open one activity
 * each, while the bind and unbind buttons go through login, permission and Bluetooth checks or
 * clear the stored device and ask the server to delete it.
 */
package com.dalvovik.android.device.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvovik.android.R;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.device.ConnectService;
import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.device.model.EventMessage;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.BatteryListener;
import com.dalvovik.android.main.ui.MainActivity;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.user.ui.BrowserActivity;
import com.dalvovik.android.user.ui.LoginActivity;
import com.dalvovik.android.util.PermissionUtils;
import com.dalvovik.android.widget.TipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceFragment extends Fragment {
    /**
     * Log tag used by onReceiveMsg.
     */
    private String tag = "DeviceFragment";
    @BindView(R.id.ll_device_setting)
    LinearLayout ll_device_setting;
    @BindView(R.id.rl_device_setting)
    RelativeLayout rl_device_setting;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.iv_battery)
    ImageView iv_battery;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mac)
    TextView tv_mac;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.iv_connect_status)
    ImageView iv_connect_status;
    @BindView(R.id.iv_device)
    ImageView iv_device;
    /**
     * Created on the first showTip call and reused after that, so repeated bind errors reuse one
     * dialog.
     */
    TipDialog tipDialog;
    /**
     * Handle returned by ButterKnife.bind in onCreateView, released in onDestroy.
     */
    Unbinder binder;
    /** Set once checkBind has asked to turn Bluetooth on, and once it has asked for location. */
    private boolean askedBluetooth;
    private boolean askedLocation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root layout_* attributes are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.view_device, null);
        // Fills every @BindView field and wires the @OnClick handler; the view fields stay null
        // until this has run.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so this registration must stay
        // paired with the unregister in onDetach.
        EventBus.getDefault().register(this);
        initData();
    }

    void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume lets the panel refresh after returning from the Bluetooth
        // prompt, the permission dialog, the scan screen or any settings screen.
        checkBind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it may touch the views directly. Types 0, 1, 3 and 4 show the
     * disconnect icon with their own text. Type 2 shows "connected" but keeps the settings and
     * battery hidden. Only type 5 reveals them and reads the battery. Any other type leaves every
     * view as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage event) {
        Log.e(tag, "onReceiveMsg: " + event.toString());
        int type = event.getType();
        event.getMessage();
        switch (type) {
            case 0:
                iv_connect_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_disconnect));
                tv_status.setText(R.string.app_disconnect);
                ll_device_setting.setVisibility(View.GONE);
                iv_battery.setVisibility(View.INVISIBLE);
                break;
            case 1:
                iv_connect_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_disconnect));
                tv_status.setText(R.string.app_connecting);
                ll_device_setting.setVisibility(View.GONE);
                iv_battery.setVisibility(View.INVISIBLE);
                break;
            case 2:
                iv_connect_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_connected));
                tv_status.setText(R.string.app_connected);
                ll_device_setting.setVisibility(View.GONE);
                iv_battery.setVisibility(View.INVISIBLE);
                break;
            case 3:
                iv_connect_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_disconnect));
                tv_status.setText(R.string.app_connect_fail);
                ll_device_setting.setVisibility(View.GONE);
                iv_battery.setVisibility(View.INVISIBLE);
                break;
            // Same display as type 3, plus the bind-error dialog; showTip does not show it a
            // second time while it is already open.
            case 4:
                iv_connect_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_disconnect));
                tv_status.setText(R.string.app_connect_fail);
                showTip();
                ll_device_setting.setVisibility(View.GONE);
                iv_battery.setVisibility(View.INVISIBLE);
                break;
            // Full connection: settings list and battery icon appear, and readBattery fills the
            // icon in when its callback arrives.
            case 5:
                iv_connect_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_connected));
                tv_status.setText(R.string.app_connected);
                ll_device_setting.setVisibility(View.VISIBLE);
                iv_battery.setVisibility(View.VISIBLE);
                readBattery();
                break;
        }
    }

    /**
     * Chooses between the empty view and the device panel from DataManager's current DeviceInfo.
     * It is called on resume and again from removeBind after the device has been cleared. Stored
     * statuses other than 0, 1 or 2 refresh only the name and MAC and leave the status views
     * untouched.
     */
    private void checkBind() {
        DeviceInfo deviceInfo = DataManager.getInstance().getDeviceInfo();
        if (deviceInfo != null) {
            int status = deviceInfo.getConnectStatus();
            rl_empty.setVisibility(View.INVISIBLE);
            rl_device_setting.setVisibility(View.VISIBLE);
            tv_name.setText(deviceInfo.getDeviceName());
            tv_mac.setText(deviceInfo.getDeviceMac().toUpperCase());
            // Status 0 prompts for missing location permission, Bluetooth or location service.
            // The Bluetooth and permission prompts are shown once each per tab, so declining one
            // does not bring it back on the resume that follows. connectDevice is then called
            // whatever those checks found, and the panel shows "connecting".
            if (status == 0) {
                if (PermissionUtils.isLocationEnabled(getActivity())) {
                    if (DeviceOptManager.getInstance(getActivity()).isOpenBt()) {
                        // With Bluetooth on but the location service off, the user only gets a
                        // toast; nothing is opened for them.
                        if (!PermissionUtils.isLocServiceEnable(getActivity())) {
                            ((MainActivity) getActivity()).showToast(R.string.app_open_gps);
                        }
                    } else if (!askedBluetooth) {
                        askedBluetooth = true;
                        Intent bluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivity(bluetoothIntent);
                    }
                } else {
                    ((MainActivity) getActivity()).showToast(R.string.app_location_des);
                    if (!askedLocation) {
                        askedLocation = true;
                        requestLocation();
                    }
                }
                // Sends the connect command even when a check above failed, for example while the
                // Bluetooth enable prompt is still open.
                connectDevice();
                iv_connect_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_disconnect));
                tv_status.setText(R.string.app_connecting);
                ll_device_setting.setVisibility(View.GONE);
                iv_battery.setVisibility(View.INVISIBLE);
            } else if (status == 1) {
                tv_status.setText(R.string.app_connecting);
                iv_connect_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_disconnect));
                ll_device_setting.setVisibility(View.GONE);
                iv_battery.setVisibility(View.INVISIBLE);
            } else if (status == 2) {
                tv_status.setText(R.string.app_connected);
                iv_connect_status.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_connected));
                ll_device_setting.setVisibility(View.VISIBLE);
                iv_battery.setVisibility(View.VISIBLE);
                readBattery();
            }
        } else {
            // No bound device: only the empty view with the bind button is visible.
            rl_empty.setVisibility(View.VISIBLE);
            rl_device_setting.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.btn_bind, R.id.btn_more_device, R.id.btn_not_bind, R.id.rl_notify,
            R.id.rl_rate, R.id.rl_exercise, R.id.rl_sos, R.id.rl_measure_setting, R.id.rl_light_time,
            R.id.rl_light, R.id.rl_theme, R.id.rl_clock,R.id.rl_find_device,R.id.rl_camera,R.id.rl_upgrade})
    void onClick(View view) {
        // ButterKnife calls this for each id listed in the annotation, so the default branch is
        // reached only for an id added there without a case here.
        switch (view.getId()) {
            case R.id.rl_find_device:
                toFind();
                break;
            case R.id.rl_notify:
                toNotify();
                break;
            case R.id.rl_rate:
                toRate();
                break;
            case R.id.rl_exercise:
                toExercise();
                break;
            case R.id.rl_sos:
                toSos();
                break;
            case R.id.rl_clock:
                toClock();
                break;
            case R.id.rl_theme:
                toTheme();
                break;
            case R.id.rl_light:
                toLight();
                break;
            case R.id.rl_light_time:
                toLightTime();
                break;
            case R.id.rl_measure_setting:
                toMeasure();
                break;
            case R.id.rl_camera:
                // Before API 23, permissions are granted at install time, so the camera opens at
                // once. From API 23 on, both camera and storage must be granted, or the runtime
                // request is made instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    ) {
                        toCamera();
                    } else {
                        requestCamera();
                    }
                } else {
                    toCamera();
                }
                break;
            case R.id.rl_upgrade:
                toUpgrade();
                break;
            case R.id.btn_more_device:
                toBrowser();
                break;
            case R.id.btn_bind:
                // Binding needs a logged-in user; without one the login screen opens and no
                // permission checks run.
                UserInfo userInfo = DataManager.getInstance().getUserInfo();
                if (userInfo == null) {
                    toLogin();
                } else {
                    checkLocationPermission();
                }
                break;
            case R.id.btn_not_bind:
                // The local device is cleared and the panel refreshed first. The server deletion
                // follows only when a user is logged in, with the numeric id turned into a String
                // by concatenation.
                removeBind();
                UserInfo userInfo2 = DataManager.getInstance().getUserInfo();
                if (userInfo2 != null) {
                    delDevice(userInfo2.getUserID() + "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound view references; no view field should be used after this.
        binder.unbind();
    }

    /**
     * Builds the bind-error dialog on first use, with a button whose TipDismissListener calls
     * dismissTip. The isShowing check keeps repeated type 4 events from calling show on an open
     * dialog.
     */
    void showTip() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(getActivity());
            tipDialog.setContent(getString(R.string.app_bind_error));
            tipDialog.setOpt(getString(R.string.app_i_get), new TipDismissListener(this));
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    void dismissTip() {
        // Safe to call before showTip has ever created the dialog, or after it has closed.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * Checks run in a fixed order: location permission, then Bluetooth, then the location service,
     * and the scan screen opens only when all three pass. Unlike checkBind, these prompts are
     * shown again on every tap of the bind button.
     */
    private void checkLocationPermission() {
        if (PermissionUtils.isLocationEnabled(getActivity())) {
            if (DeviceOptManager.getInstance(getActivity()).isOpenBt()) {
                if (PermissionUtils.isLocServiceEnable(getActivity())) {
                    toScan();
                } else {
                    ((MainActivity) getActivity()).showToast(R.string.app_open_gps);
                }
            } else {
                Intent bluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivity(bluetoothIntent);
            }
        } else {
            ((MainActivity) getActivity()).showToast(R.string.app_location_des);
            requestLocation();
        }
    }

    private void requestLocation() {
        // ActivityCompat.requestPermissions is called on the activity rather than the fragment, so
        // the answer goes to the activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                1);
    }

    /**
     * Handles code 1 from requestCamera, which asks through the fragment. Both of the first two
     * results must be granted: for example {GRANTED, DENIED} opens nothing. An empty array, which
     * can come from an interrupted request, fails the length check before any index is read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                toCamera();
            }
        }
    }

    private void toLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    private void toBrowser() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), BrowserActivity.class);
        // The page address travels under the "url" extra key.
        intent.putExtra("url", "https://www.taobao.com/");
        startActivity(intent);
    }

    private void toScan() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ScanDeviceActivity.class);
        startActivity(intent);
    }

    private void toNotify() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), NotifySettingActivity.class);
        startActivity(intent);
    }

    private void toRate() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), RateSettingActivity.class);
        startActivity(intent);
    }

    private void toExercise() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ExerciseSettingActivity.class);
        startActivity(intent);
    }

    private void toClock() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ClockSettingActivity.class);
        startActivity(intent);
    }

    private void toTheme() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ThemeSettingActivity.class);
        startActivity(intent);
    }

    private void toLight() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LightSettingActivity.class);
        startActivity(intent);
    }

    private void toLightTime() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LightTimeSettingActivity.class);
        startActivity(intent);
    }

    private void toMeasure() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MeasureSettingActivity.class);
        startActivity(intent);
    }

    private void toSos() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SosSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Fragment.requestPermissions routes the answer back to this fragment's
     * onRequestPermissionsResult. Below API 23 it does nothing, but onClick calls it only on API
     * 23 and above.
     */
    void requestCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }

    private void toCamera() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CameraActivity.class);
        startActivity(intent);
    }

    private void toFind(){
        Intent intent=new Intent();
        intent.setClass(getActivity(),FindDeviceActivity.class);
        startActivity(intent);
    }

    private void toUpgrade(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), UpgradeSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Starts ConnectService with the command string "connect" in the "cmd" extra, and returns
     * without waiting for the result; progress comes back as EventMessage events.
     */
    private void connectDevice() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ConnectService.class);
        intent.putExtra("cmd", "connect");
        getActivity().startService(intent);
    }

    /**
     * Steps run in order: the "removeBind" command goes to ConnectService, the stored record is
     * deleted, DataManager's device is cleared and disconnected, and then checkBind runs.
     * checkBind must come after setDeviceInfo(null), or it would redraw the old device instead of
     * the empty view.
     */
    private void removeBind() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ConnectService.class);
        intent.putExtra("cmd", "removeBind");
        getActivity().startService(intent);
        DeviceInfo deviceInfo = DataManager.getInstance().getDeviceInfo();
        if (deviceInfo != null) {
            deviceInfo.delete();
        }
        DataManager.getInstance().setDeviceInfo(null);
        DataManager.getInstance().disconnect();
        checkBind();
    }

    /**
     * Asks the server to delete the user's device. By the time this runs, removeBind has already
     * cleared the local device, and none of the callbacks touch the UI or local state.
     */
    private void delDevice(String userID) {
        HttpUtil.getInstance().delDevice(userID, new HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(String message) {

            }

            @Override
            public void onNetWorkError() {

            }
        });
    }

    /**
     * The listener may be called many times. A workStatus of 1 always shows the charging icon
     * whatever the level. Otherwise levels 0 and 1 map to the 20% image and 2 to 5 map to 40% to
     * 100% in steps (level 3 shows 60%), and any other level leaves the current image.
     */
    private void readBattery() {
        DeviceOptManager.getInstance(getActivity()).readBattery(new BatteryListener() {
            @Override
            public void onBatteryChange(int workStatus, int batteryLevel) {
                if (workStatus == 1) {
                    iv_battery.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_charging));
                } else {
                    switch (batteryLevel) {
                        case 0:
                        case 1:
                            iv_battery.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_battery_20));
                            break;
                        case 2:
                            iv_battery.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_battery_40));
                            break;
                        case 3:
                            iv_battery.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_battery_60));
                            break;
                        case 4:
                            iv_battery.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_battery_80));
                            break;
                        case 5:
                            iv_battery.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_battery_100));
                            break;
                    }
                }
            }

            @Override
            public void onBatteryChargeState(int workStatus) {
                if (workStatus == 1) {
                    iv_battery.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_charging));
                }
            }
        });
    }
}
