/*
 * Foreground service that keeps a link to the user's saved device, driven by a "cmd" string extra
 * on each start intent. The "connect" command either re-attaches the shared ConnectListener when
 * the device is already at status 2, or disconnects and schedules a scan ten seconds later. When
 * the scan finds the saved MAC it stops scanning and connects. ConnectListener callbacks update
 * the device's connect status, store packets in DataManager and post EventMessage codes on
 * EventBus. Connect failure, disconnect and bind error feed back into delayScan, forming a retry
 * loop that only runs while autoConnect is true; the other commands clear autoConnect, stop
 * scanning and drop pending work. All of this shares myDevices, scanStatus, autoConnect and one
 * Handler.
 */
package com.dalvovik.android.device;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.dalvovik.android.R;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.device.model.EventMessage;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.ConnectListener;
import com.dalvovik.android.deviceopt.listener.DeviceScanListener;
import com.dalvovik.android.deviceopt.model.BleDevice;
import com.dalvovik.android.main.ui.MainActivity;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.util.PhoneSystemUtil;
import com.dalvovik.android.util.SpUtil;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerDeviceBasePacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerFunctionPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerNotifyPacket;

import org.greenrobot.eventbus.EventBus;

public class ConnectService extends Service {

    private final String tag = "ConnectService";
    /**
     * Notification id passed to startForeground; it identifies the single ongoing notification of
     * this service.
     */
    private final int notiID = 56880;
    private final String chanelID = "connectService";
    /**
     * Created lazily by checkListener and reused, so removeConnectListener always receives the
     * same instance that was registered.
     */
    private ConnectListener listener;

    /**
     * Reloaded from DataManager on every start intent and then changed in place by connect and
     * scan callbacks through setConnectStatus.
     */
    private DeviceInfo myDevices;

    /**
     * Gate for the retry loop: delayScan does nothing while this is false.
     */
    private boolean autoConnect = true;

    /**
     * Reset before each scan and set when the saved MAC is seen, so the stop or cancel callback
     * that follows a match does not schedule another scan.
     */
    private boolean findedFlag;

    /**
     * Holds at most one pending delayed scan, because every scheduling path clears all callbacks
     * first.
     */
    private final Handler handler = new Handler();

    private int scanStatus = 0; // null:0    start:2     cancel:3

    private boolean forgroundFlag = false;


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is controlled only through start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service goes into the foreground before any command is handled, and startForground
        // does this only once per instance.
        startForground();
        if (intent != null) {
            myDevices = DataManager.getInstance().getDeviceInfo();
            String cmd = intent.getStringExtra("cmd");
            if (cmd != null && !cmd.isEmpty()) {
                Log.d(tag, "cmd = " + cmd);
                switch (cmd) {
                    case "connect":
                        if (myDevices != null) {
                            Log.d(tag, "myDevices not null");
                            String mac = myDevices.getDeviceMac();
                            if (mac != null && !mac.isEmpty()) {
                                Log.d(tag, "mac not empty" + mac);
                                autoConnect = true;
                                // At status 2 only the listener is re-attached, so an established
                                // link is kept rather than torn down and reconnected.
                                if (myDevices.getConnectStatus() == 2) {
                                    registerConnectListener();
                                } else {
                                    // Pending scans are cleared before disconnecting, so only the
                                    // fresh delayScan below stays scheduled.
                                    handler.removeCallbacksAndMessages(null);
                                    disconnect();
                                    delayScan();
                                }
                            } else {
                                Log.d(tag, "mac is empty");
                                // With no saved MAC there is nothing to scan for, so the retry
                                // loop is switched off.
                                autoConnect = false;
                            }
                        }
                        break;
                    case "disconnect":
                        // autoConnect is cleared first so any callback arriving during teardown
                        // cannot schedule a new scan through delayScan.
                        autoConnect = false;
                        stopScan();
                        if (listener != null) {
                            removeConnectListener(listener);
                        }
                        handler.removeCallbacksAndMessages(null);
                        disconnect();
                        break;
                    // Same teardown as "disconnect", except that the bond is removed through
                    // DeviceOptManager instead of just closing the link.
                    case "removeBind":
                        autoConnect = false;
                        stopScan();
                        if (listener != null) {
                            removeConnectListener(listener);
                        }
                        handler.removeCallbacksAndMessages(null);
                        removeBind();
                        break;
                    // Stops scanning and retries but leaves any existing connection alone.
                    case "cancelScan":
                        autoConnect = false;
                        stopScan();
                        if (listener != null) {
                            removeConnectListener(listener);
                        }
                        handler.removeCallbacksAndMessages(null);
                        break;
                }
            }
        }
        // Asks the system to restart the service with the last intent if it is killed, so the last
        // command is applied again.
        return Service.START_REDELIVER_INTENT;
    }

    /**
     * On O and later a notification channel must exist before the notification is posted, so it is
     * created here first. Tapping the notification opens MainActivity.
     */
    private void startForground() {
        if (!forgroundFlag) {
            NotificationManager mmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(chanelID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                mmanager.createNotificationChannel(channel);
                pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
                startForeground(notiID, new Notification.Builder(this, chanelID)
                        .setShowWhen(false)
                        .setAutoCancel(false)
                        .setContentTitle(getString(R.string.app_notify_title))
                        .setContentText(getString(R.string.app_notify_content))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setContentIntent(pendingIntent).build());
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
                startForeground(notiID, new Notification.Builder(this)
                        .setShowWhen(false)
                        .setAutoCancel(false)
                        .setContentTitle(getString(R.string.app_notify_title))
                        .setContentText(getString(R.string.app_notify_content))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setContentIntent(pendingIntent).build());
            }
            // Stops later start commands from rebuilding the notification.
            forgroundFlag = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disables retries and clears pending scans before stopping an active scan, so nothing
        // restarts after destruction.
        autoConnect = false;
        handler.removeCallbacksAndMessages(null);
        if (scanStatus == 2) {
            stopScan();
        }
        if (listener != null) {
            DeviceOptManager.getInstance(this).removeConnectListener(listener);
        }
    }

    //连接
    private void connectDevice() {
        // Requires myDevices to be non-null with a MAC, which both callers ensure.
        Log.d(tag, "connectDevice");
        checkListener();
        // userID stays "" when no user is stored; otherwise the concatenation turns the id into a
        // string.
        String userID = "";
        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        if (userInfo != null) {
            userID = userID + userInfo.getUserID();
        }
        // The MAC is upper-cased here, and the 24-hour setting and the SpUtil unit flag are both
        // negated before being passed on.
        DeviceOptManager.getInstance(this).connectDevice(myDevices.getDeviceMac().toUpperCase(), userID, !(PhoneSystemUtil.is24Hour(getApplicationContext())), !SpUtil.getUnit(getApplicationContext()), listener);
        // Status 1 is set as soon as the connect is requested, before any callback arrives.
        myDevices.setConnectStatus(1);
        EventMessage event = new EventMessage(1, "");
        EventBus.getDefault().post(event);
    }

    //自动连接定时开始扫描
    private synchronized void delayScan() {
        // Synchronized because it is called from both scan and connect callbacks as well as
        // onStartCommand.
        Log.d(tag, "delay scan");
        if (autoConnect) {
            Log.d(tag, "scan status = " + scanStatus);
            // While a scan is running (status 2) nothing is scheduled; the scan's own stop or
            // cancel callback calls back in.
            if (scanStatus == 0 || scanStatus == 3) {
                handler.removeCallbacksAndMessages(null);
                // Fires after 10000 ms. It scans only if the device is still not at status 2 and
                // has a MAC; otherwise it sets status 3, which leaves delayScan able to schedule
                // again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(tag, "myDevices = " + myDevices);
                        if (myDevices != null && myDevices.getConnectStatus() != 2 && !myDevices.getDeviceMac().isEmpty()) {
                            //连接 与自动连接计时器都停止时，重新开始
                            scanStatus = 3;
                            scanDevice();
                        } else {
                            scanStatus = 3;
                        }
                    }
                }, 10000);
            }
        }

    }

    /**
     * Created once and reused for every scan, so findedFlag is the only per-scan state.
     */
    private DeviceScanListener scanListener;

    //开始扫描
    private void scanDevice() {
        Log.d(tag, "scan Device");
        findedFlag = false;
        // The anonymous listener reads fields at callback time, so reusing it sees the current
        // myDevices.
        if (scanListener == null) {
            scanListener = new DeviceScanListener() {
                @Override
                public void onScanStart() {
                    Log.d(tag, "scan start");
                    scanStatus = 2;
                }

                @Override
                public void onDeviceFond(BleDevice bleDevice) {
                    if (myDevices != null && bleDevice != null) {
                        // Exact string match against the saved MAC; the first match stops the scan
                        // and starts connectDevice.
                        if (bleDevice.getMac().equals(myDevices.getDeviceMac())) {
                            Log.d(tag, "scan find");
                            findedFlag = true;
                            stopScan();
                            connectDevice();
                        }
                    }
                }

                @Override
                public void onScanCancel() {
                    Log.d(tag, "scan cancel");
                    // An unmatched scan end schedules another attempt, giving a scan every ten
                    // seconds or so while autoConnect holds.
                    if (!findedFlag) {
                        scanStatus = 3;
                        delayScan();
                    }
                }

                @Override
                public void onScanStop() {
                    Log.d(tag, "scan stop");
                    if (!findedFlag) {
                        scanStatus = 3;
                        delayScan();
                    }
                }
            };
        }
        //开始找已配对设备
        DeviceOptManager.getInstance(this).startScan(false, scanListener);

    }

    private void stopScan() {
        // Status 3 is set before the stop call, so delayScan is no longer blocked when the stop
        // callback arrives.
        scanStatus = 3;
        DeviceOptManager.getInstance(this).stopScan();
    }

    private void registerConnectListener() {
        // Attaches the shared listener to an existing connection without starting a new one.
        checkListener();
        DeviceOptManager.getInstance(this).registerConnectListener(listener);
    }

    private void checkListener() {
        if (listener == null) {
            listener = new ConnectListener() {
                @Override
                public void onConnectSuccess() {
                    Log.d(tag, "connect success");
                    // Code 2 is posted but the connect status is not changed here; status 2 is
                    // only set in onSocial.
                    EventMessage event = new EventMessage(2, "");
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onConnectFail() {
                    Log.d(tag, "connect fail");
                    if (myDevices != null) {
                        // Status 0 plus scanStatus 3 lets the following delayScan queue a retry.
                        myDevices.setConnectStatus(0);
                    }
                    EventMessage event = new EventMessage(3, "");
                    EventBus.getDefault().post(event);
                    scanStatus = 3;
                    delayScan();
                }

                @Override
                public void onDisconnect() {
                    Log.d(tag, "onDisConnect");
                    // scanStatus is not changed here, so a retry is queued only if no scan is
                    // marked as running.
                    DataManager.getInstance().disconnect();
                    EventMessage event = new EventMessage(0, "");
                    EventBus.getDefault().post(event);
                    if (myDevices != null) {
                        myDevices.setConnectStatus(0);
                    }
                    Log.d(tag, "autoConnect = " + autoConnect);
                    delayScan();
                }

                @Override
                public void onBindError() {
                    Log.d(tag, "bind error");
                    if (myDevices != null) {
                        myDevices.setConnectStatus(0);
                    }
                    EventMessage event = new EventMessage(4, "");
                    EventBus.getDefault().post(event);
                    scanStatus = 3;
                    // Disconnects first so the retry starts from no active link.
                    disconnect();
                    delayScan();
                }

                @Override
                public void onDeviceInfo(ApplicationLayerDeviceBasePacket deviceBasePacket) {
                    if (deviceBasePacket != null) {
                        // Device and function packets are stored only when non-null, so a null
                        // report keeps the previous packet.
                        DataManager.getInstance().setDeviceBasePacket(deviceBasePacket);
                    }

                }

                @Override
                public void onDeviceFunction(ApplicationLayerFunctionPacket functionPacket) {
                    if (functionPacket != null) {
                        DataManager.getInstance().setFunctionPacket(functionPacket);
                    }

                }

                @Override
                public void onSocial(ApplicationLayerNotifyPacket notifyPacket) {
                    if (notifyPacket != null) {
                        // This stored packet is what CallReceiver checks before forwarding calls;
                        // receiving it is also the only point where status becomes 2.
                        DataManager.getInstance().setNotifyPacket(notifyPacket);
                    }
                    if (myDevices != null) {
                        myDevices.setConnectStatus(2);
                    }
                    EventMessage event = new EventMessage(5, "");
                    EventBus.getDefault().post(event);
                }
            };
        }
    }


    private void disconnect() {
        // Thin wrappers that send the request to the shared DeviceOptManager instance; link
        // results arrive through the registered ConnectListener.
        DeviceOptManager.getInstance(this).disconnect();
    }

    private void removeBind() {
        DeviceOptManager.getInstance(this).removeBond();
    }

    private void removeConnectListener(ConnectListener listener) {
        DeviceOptManager.getInstance(this).removeConnectListener(listener);
    }
}
