/*
 * Scans for Bluetooth LE devices and lists them, keeping one entry per MAC sorted by signal
 * strength, strongest first. Tapping a row stops the scan, drops any current connection and, one
 * second later through the handler, connects to the chosen device with the shared connectListener.
 * The field result holds that choice; the connect callbacks read its name and MAC. The callbacks
 * store the device packets in DataManager and report the device to the server through addDevice,
 * and onSocial saves a new DeviceInfo, posts an EventMessage and closes the screen. Pull to
 * refresh clears the list and rescans.
 */
package com.dalvovik.android.device.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.device.adapter.DeviceAdapter;
import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.device.model.EventMessage;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.ConnectListener;
import com.dalvovik.android.deviceopt.listener.DeviceScanListener;
import com.dalvovik.android.deviceopt.model.BleDevice;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.util.PhoneSystemUtil;
import com.dalvovik.android.util.SpUtil;
import com.dalvovik.android.widget.TipDialog;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerDeviceBasePacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerFunctionPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerNotifyPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScanDeviceActivity extends BaseActivity {

    private String tag = "ScanDeviceActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.srl_search)
    SwipeRefreshLayout srl_search;
    @BindView(R.id.rcy_device)
    RecyclerView rcy_device;

    /**
     * Shared with the adapter, so each change must be followed by notifyDataSetChanged;
     * onDeviceFond keeps at most one entry per MAC and re-sorts by RSSI after each insert.
     */
    private List<BleDevice> devices;

    private DeviceAdapter adapter;


    /**
     * Set on item click before the delayed connect; connect() and the connect callbacks read it,
     * so it must be set before message 1 is handled.
     */
    BleDevice result;

    TipDialog tipDialog;

    /**
     * Message code 1 is the delayed connect request queued by an item click; other codes are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                connect();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_device);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        toolbar.setNavigationOnClickListener(new ScanDeviceActivityBackListener(this));

        rcy_device = findViewById(R.id.rcy_device);
        rcy_device.setLayoutManager(new LinearLayoutManager(this));

        devices = new ArrayList<>();

        adapter = new DeviceAdapter(this, devices);

        // Scanning is stopped and any link is dropped first, and connect runs from the handler
        // 1000 ms later rather than at once; onDestroy removes that message if the screen closes
        // first.
        adapter.setListener(new DeviceAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                stopScan();
                disConnect();
                showProgress("");
                // The position indexes the same list the adapter displays, so it stays valid until
                // the next notify.
                result = devices.get(position);
                handler.sendEmptyMessageDelayed(1, 1000);

            }
        });

        rcy_device.setAdapter(adapter);

        // Assigned here in init, before any row can be tapped, because connect() passes this
        // listener to DeviceOptManager.
        connectListener = new ConnectListener() {
            @Override
            public void onConnectSuccess() {

            }

            @Override
            public void onConnectFail() {
                // Hides the progress shown by the item click.
                dismissProgress();
                showToast(getString(R.string.app_connect_fail));
            }

            @Override
            public void onDisconnect() {

            }

            @Override
            public void onBindError() {
                dismissProgress();
                showTip();
            }

            // Stores the base packet, but updates the saved DeviceInfo only when DataManager
            // already holds one; the server report with device number and version is sent only
            // when a user is present.
            @Override
            public void onDeviceInfo(ApplicationLayerDeviceBasePacket baseInfo) {
                DataManager.getInstance().setDeviceBasePacket(baseInfo);

                DeviceInfo deviceInfo = DataManager.getInstance().getDeviceInfo();
                if (null != deviceInfo) {
                    deviceInfo.setDeviceNum(baseInfo.getDeviceNumber());
                    deviceInfo.setVersionCode(baseInfo.getVersionCode());
                    deviceInfo.setVersionStr(baseInfo.getVersionName());
                    deviceInfo.update();
                    DataManager.getInstance().setDeviceInfo(deviceInfo);
                }

                UserInfo userInfo = DataManager.getInstance().getUserInfo();
                if (null != userInfo) {
                    addDevice("" + userInfo.getUserID(), result.getName(), result.getMac(), "" + baseInfo.getDeviceNumber(), "", "" + baseInfo.getVersionCode(), baseInfo.getVersionName());
                }
            }

            @Override
            public void onDeviceFunction(ApplicationLayerFunctionPacket functionPacket) {
                DataManager.getInstance().setFunctionPacket(functionPacket);
            }

            // Success path: it hides progress, saves a new DeviceInfo record for the selected
            // device and publishes it through DataManager. It then reports the device with empty
            // number and version fields, posts event code 5 and finishes the activity.
            @Override
            public void onSocial(ApplicationLayerNotifyPacket baseInfo) {
                DataManager.getInstance().setNotifyPacket(baseInfo);

                dismissProgress();

                showToast(getString(R.string.app_connect_success));

                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setDeviceID(100);
                deviceInfo.setDeviceName(result.getName());
                deviceInfo.setDeviceMac(result.getMac());
                deviceInfo.setConnectStatus(2);
                deviceInfo.save();

                DataManager.getInstance().setDeviceInfo(deviceInfo);

                UserInfo userInfo = DataManager.getInstance().getUserInfo();
                if (null != userInfo) {
                    addDevice("" + userInfo.getUserID(), result.getName(), result.getMac(), "", "", "", "");
                }

                EventMessage eventMessage = new EventMessage(5, "");
                EventBus.getDefault().post(eventMessage);
                finish();
            }
        };


        // The list is cleared before rescanning so devices no longer in range disappear;
        // onScanStop or onScanCancel turns the spinner off again.
        srl_search.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                devices.clear();
                adapter.notifyDataSetChanged();
                startScan();
            }
        });
        // Posted to the view's queue, so it runs after the view is attached; it shows the spinner
        // for the scan started below.
        srl_search.post(new Runnable() {
            @Override
            public void run() {
                srl_search.setRefreshing(true);
            }
        });

        startScan();
    }

    /**
     * Falls back to an empty user ID when no user is stored in DataManager.
     */
    private void connect() {
        String userID = "";
        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        if (null != userInfo) {
            userID = "" + userInfo.getUserID();
        }
        connect(result, userID);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending delayed connect so connect() does not run against a closing activity.
        handler.removeMessages(1);
        stopScan();
        super.onDestroy();
        if (null != connectListener) {
            // Detaches the listener from the shared DeviceOptManager instance so later connection
            // events no longer reach this activity.
            DeviceOptManager.getInstance(this).removeConnectListener(connectListener);
        }
    }

    /*
    开始扫描设备
     */
    private void startScan() {
        DeviceOptManager.getInstance(this).startScan(true, new DeviceScanListener() {
            @Override
            public void onScanStart() {

            }

            @Override
            public void onScanStop() {
                srl_search.setRefreshing(false);
            }

            @Override
            public void onScanCancel() {
                srl_search.setRefreshing(false);
            }

            @Override
            public void onDeviceFond(BleDevice device) {
                // A device seen again replaces its old entry, so its new RSSI decides its place.
                // Example: a MAC listed at -80 reported again at -50 is removed, re-added, and
                // sorted ahead of one at -60.
                int position = -1;
                for (int i = 0; i < devices.size(); i++) {
                    if (devices.get(i).getMac().equals(device.getMac())) {
                        position = i;
                        break;
                    }
                }

                if (position > -1) {
                    devices.remove(position);
                }

                devices.add(device);

                Collections.sort(devices, new RssiComparable());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sorts by descending RSSI because o2 is compared before o1. Example: -45 and -70 give
     * compare(-45, -70) = Integer.compare(-70, -45) < 0, so -45 comes first.
     */
    private class RssiComparable implements Comparator<BleDevice> {

        @Override
        public int compare(BleDevice o1, BleDevice o2) {
            return Integer.compare(o2.getRssi(), o1.getRssi());
        }

        @Override
        public boolean equals(Object obj) {
            return false;
        }
    }

    private void stopScan() {
        DeviceOptManager.getInstance(this).stopScan();
    }

    ConnectListener connectListener;

    /**
     * Passes the negation of the phone's 24-hour setting and of the stored unit flag, along with
     * the MAC, the user ID and connectListener.
     */
    private void connect(BleDevice device, String userUID) {
        DeviceOptManager.getInstance(this).connectDevice(device.getMac(), userUID,
                !PhoneSystemUtil.is24Hour(getApplicationContext()),
                !SpUtil.getUnit(getApplicationContext()), connectListener);
    }

    private void disConnect() {
        DeviceOptManager.getInstance(this).disconnect();
    }

    /**
     * The dialog is created once and reused. A repeat bind error while it is open does not show it
     * again.
     */
    void showTip() {
        if (null == tipDialog) {
            tipDialog = new TipDialog(this);
            tipDialog.setContent(getString(R.string.app_bind_error));
            tipDialog.setOpt(getString(R.string.app_i_get), new ScanDeviceActivityTipListener(this));
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    void dismissTip() {
        if (null != tipDialog && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * Posts the device to the server; every callback is empty, so the result and any failure are
     * ignored.
     */
    private void addDevice(String userId, String deviceName, String deviceMac, String deviceNo, String color, String version, String versionStr
    ) {
        HttpUtil.getInstance().addDevice(userId, deviceName,
                deviceMac, deviceNo, color, version, versionStr, new HttpCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String json) {

                    }

                    @Override
                    public void onFail(String msg) {

                    }

                    @Override
                    public void onNetWorkError() {

                    }
                });
    }


}
