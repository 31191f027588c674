/*
 * A process-wide instance wraps one ApplicationLayer. The public methods forward commands to it,
 * and mApplicationCallback takes its answers, saves history records through GlobalGreenDAO and
 * passes each event to the registered callbacks on the main thread through each. Scanning keeps
 * its state in mScanCallback and mScanListener, which finishScan clears together whether the timer
 * or stopScan ends the scan. Login runs through startLoginProcess and the login and bond answers,
 * with mUserId kept for the second login after a bond. Sync state is raised by sendDataRequest and
 * lowered by the sync-end answer.
 */
package com.dalvovik.ukprotocollibary;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayer;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerAlarmsPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerBeginPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerBpListPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerBpPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerCallback;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerCustomUiPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerDeviceInfoPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerDisturbPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerEarMacPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerEarStatusPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerGoalPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerHrpPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerMusicPlayerPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerNotifyPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerPrivateBpPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerRateItemPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerRateListPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerRateReminderControlPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerResourcePacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerScreenStylePacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSitPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSleepItemPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSleepPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSleepTimeAdjustPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSpo2Packet;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSportPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerStepItemPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerStepPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerTodayAdjustPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerTodaySumSportPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerUnitPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerUserPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerVersionPacket;
import com.dalvovik.ukprotocollibary.model.db.GlobalGreenDAO;
import com.dalvovik.ukprotocollibary.model.enums.DeviceLanguage;
import com.dalvovik.ukprotocollibary.model.enums.NotifyType;
import com.dalvovik.ukprotocollibary.model.hrp.HrpData;
import com.dalvovik.ukprotocollibary.model.sport.SportData;
import com.dalvovik.ukprotocollibary.transportlayer.TransportLayer;
import com.dalvovik.ukprotocollibary.util.SDKLogger;
import com.dalvovik.ukprotocollibary.util.SPWristbandConfigInfo;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one way to the band: scan, connect, log in, and every setting, notice and sync, over
 * ApplicationLayer. What the band answers goes to the registered WristbandManagerCallbacks; the
 * records of a history sync are stored in GlobalGreenDAO first. The send and setting calls return
 * whether the command could be queued on a ready link (see TransportLayer.sendData); answers come
 * through the callbacks.
 * <p>
 * Login: the user id is sent in a login request. A band that does not know the user
 * (LOGIN_LOSS_LOGIN_INFO) is bonded to it and asked again. Once logged in, the phone's OS and
 * time are sent and STATE_WRIST_LOGIN is reported. A band bonded to someone else gives ERROR_BIND.
 */
@SuppressLint("MissingPermission")
public class WristbandManager {
    /**
     * Passed to SDKLogger.d with each state log.
     */
    private static final boolean D = true;

    /**
     * Values of onLoginStateChange. updateWristState posts whatever int it is given without
     * checking it.
     */
    public static final int STATE_WRIST_INITIAL = 0;
    public static final int STATE_WRIST_LOGGING = 1;
    public static final int STATE_WRIST_BONDING = 2;
    public static final int STATE_WRIST_LOGIN = 3;
    /** Logged in with no history sync running: set when a sync ends, or by the app when it gave one up. */
    public static final int STATE_WRIST_IDLE = 4;
    public static final int STATE_WRIST_SYNC_DATA = 5;

    /**
     * Codes of onError. ERROR_CONNECT is used when the link reports a failure or a login request
     * cannot be queued. ERROR_BIND is used when a login or bond answer is refused.
     */
    public static final int ERROR_CONNECT = 1;
    public static final int ERROR_BIND = 2;

    /**
     * Ten seconds. After that, mScanPeriodEnd ends the scan and reports onStopLeScan instead of
     * onCancelLeScan.
     */
    private static final long SCAN_PERIOD_MS = 10000;

    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static WristbandManager sInstance;

    private final Context mContext;
    private final ApplicationLayer mApplicationLayer;
    /**
     * Copy-on-write, so a callback registered while a posted loop in each is iterating does not
     * disturb it; that loop keeps its snapshot.
     */
    private final List<WristbandManagerCallback> mCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Main-looper handler shared by callback dispatch and the scan timer.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so the bond answer can log in again with the same id.
     */
    private String mUserId = "";
    /**
     * Non-null exactly while a scan runs; finishScan treats null as nothing to stop.
     */
    private ScanCallback mScanCallback;
    private WristbandScanCallback mScanListener;
    /**
     * One Runnable instance, so removeCallbacks in finishScan removes the very timer that
     * startScan posted.
     */
    private final Runnable mScanPeriodEnd = () -> finishScan(false);

    /**
     * One manager a process. A new Application (as each Robolectric test makes) gets a new one,
     * with the old link closed.
     */
    public static synchronized WristbandManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context means a new Application, so the old manager is closed
        // and replaced. Otherwise the same instance is returned.
        if (sInstance == null || sInstance.mContext != app) {
            if (sInstance != null) {
                sInstance.close();
            }
            sInstance = new WristbandManager(app);
        }
        return sInstance;
    }

    private WristbandManager(Context context) {
        mContext = context;
        // Initialised before the ApplicationLayer exists, so the store is set up before any answer
        // can reach the callback.
        GlobalGreenDAO.init(context);
        // mApplicationCallback is set by its field initializer before this constructor body runs,
        // even though it is declared further down.
        mApplicationLayer = new ApplicationLayer(context, mApplicationCallback);
    }

    public void registerCallback(WristbandManagerCallback callback) {
        // Null and a callback already present are ignored, so each listener is called once per
        // event.
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    private interface Call {
        void on(WristbandManagerCallback callback);
    }

    /** On the main thread, in order: the app's listeners show toasts and change views. */
    private void each(Call call) {
        // Posting makes every dispatch asynchronous, even from the main thread. The handler keeps
        // posting order, so events reach listeners in the order they were raised.
        mHandler.post(() -> {
            for (WristbandManagerCallback callback : mCallbacks) {
                call.on(callback);
            }
        });
    }

    /*==========================================================================
     *                 Scan, link and login
     *==========================================================================
     */

    public boolean isOpenBt() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // False when there is no adapter, as on a device without Bluetooth, or when Bluetooth is
        // off.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Scans for bands for SCAN_PERIOD_MS; a scan still running is cancelled first. With
     * reportRepeats every advertisement is reported (a list that follows signal strength),
     * otherwise each band once.
     */
    public void startScan(boolean reportRepeats, WristbandScanCallback callback) {
        // A running scan is ended first, and its listener gets onCancelLeScan.
        stopScan();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = isOpenBt() ? adapter.getBluetoothLeScanner() : null;
        // Told before any return, so the caller learns even of a scan that could not start.
        callback.onLeScanEnable(scanner != null);
        if (scanner == null) {
            return;
        }
        // A new set for each scan, keyed by device address.
        Set<String> seen = new HashSet<>();
        mScanListener = callback;
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // Set.add is false for an address already seen, so without reportRepeats a band's
                // later advertisements are dropped.
                if (reportRepeats || seen.add(result.getDevice().getAddress())) {
                    callback.onWristbandDeviceFind(result.getDevice(), result.getRssi(), result.getScanRecord());
                }
            }
        };
        callback.onStartLeScan();
        // The timer is armed before the platform scan starts; finishScan removes it if the scan is
        // stopped earlier.
        mHandler.postDelayed(mScanPeriodEnd, SCAN_PERIOD_MS);
        scanner.startScan(null, new ScanSettings.Builder().build(), mScanCallback);
    }

    public void stopScan() {
        finishScan(true);
    }

    private void finishScan(boolean cancelled) {
        // Read into locals and cleared before the listener is called, so a listener that starts a
        // new scan from onStopLeScan keeps its new state.
        ScanCallback scanCallback = mScanCallback;
        WristbandScanCallback listener = mScanListener;
        if (scanCallback == null) {
            return;
        }
        mScanCallback = null;
        mScanListener = null;
        mHandler.removeCallbacks(mScanPeriodEnd);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With Bluetooth off the platform scan is not stopped here, but the listener is still told
        // the scan ended.
        if (isOpenBt() && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        if (cancelled) {
            listener.onCancelLeScan();
        } else {
            listener.onStopLeScan();
        }
    }

    public boolean connect(String mac) {
        // Reports INITIAL before the link exists; whether it connects is reported later through
        // onConnectionStateChange.
        updateWristState(STATE_WRIST_INITIAL);
        return mApplicationLayer.connect(mac);
    }

    public void close() {
        mApplicationLayer.close();
        // Reported after the link is closed. It also reaches the old callbacks when getInstance
        // replaces the manager.
        updateWristState(STATE_WRIST_INITIAL);
    }

    public void startLoginProcess(String userId) {
        mUserId = userId == null ? "" : userId;
        updateWristState(STATE_WRIST_LOGGING);
        // Only a request that could not be queued fails here; the band's answer arrives in
        // onBondCmdRequestLogin.
        if (!mApplicationLayer.BondCmdRequestLogin(mUserId)) {
            each(c -> c.onError(ERROR_CONNECT));
        }
    }

    /** Reports a login/sync state (STATE_WRIST_*) to the callbacks. */
    public void updateWristState(int state) {
        SDKLogger.d(D, "wrist state: " + state);
        // Logged at once but delivered later on the main thread, like every event.
        each(c -> c.onLoginStateChange(state));
    }

    public boolean sendRemoveBondCommand() {
        // Clears the flag that setFullSync sets, before the unbind request and whether or not that
        // request is queued.
        SPWristbandConfigInfo.setFirstInitialFlag(mContext, false);
        return mApplicationLayer.BondCmdRequestRemoveBond();
    }

    /** Asks for the device info (version answer); it comes back through onDeviceInfo. */
    public boolean readDeviceInfo() {
        return mApplicationLayer.SettingCmdRequestResource();
    }

    /*==========================================================================
     *                 Settings
     *==========================================================================
     */

    public boolean setTimeSync() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH starts at 0, so March (2) is sent as 3. The time sent is the phone's
        // local time.
        return mApplicationLayer.SettingCmdTimeSetting(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
    }

    /**
     * From here, setting and request calls hand their arguments straight to ApplicationLayer and
     * return its result.
     */
    public boolean settingUnitSystem(ApplicationLayerUnitPacket packet) {
        return mApplicationLayer.SettingCmdSettingUnit(packet);
    }

    public boolean setUserProfile(ApplicationLayerUserPacket packet) {
        return mApplicationLayer.SettingCmdUserSetting(packet);
    }

    public boolean setTargetStep(ApplicationLayerGoalPacket packet) {
        return mApplicationLayer.SettingCmdTargetSetting(packet);
    }

    public boolean settingLanguage(DeviceLanguage language) {
        return mApplicationLayer.SettingCmdSettingLanguage(language);
    }

    public boolean setClocks(ApplicationLayerAlarmsPacket packet) {
        return mApplicationLayer.SettingCmdAlarmsSetting(packet);
    }

    public boolean setClocksSyncRequest() {
        return mApplicationLayer.SettingCmdRequestAlarmList();
    }

    public boolean setLongSit(ApplicationLayerSitPacket packet) {
        return mApplicationLayer.SettingCmdLongSitSetting(packet);
    }

    public boolean sendLongSitRequest() {
        return mApplicationLayer.SettingCmdRequestLongSitSetting();
    }

    public boolean setAllNotify(ApplicationLayerNotifyPacket packet) {
        return mApplicationLayer.SettingCmdNotifySetting(packet);
    }

    public boolean sendNotifyModeRequest() {
        return mApplicationLayer.SettingCmdRequestNotifySwitchSetting();
    }

    public boolean settingDisturb(ApplicationLayerDisturbPacket packet) {
        return mApplicationLayer.SettingCmdSettingDisturbSetting(packet);
    }

    public boolean sendDisturbSettingReq() {
        return mApplicationLayer.SettingCmdRequestDisturbSetting();
    }

    public boolean setTurnOverWrist(boolean enable) {
        return mApplicationLayer.SettingCmdTurnOverWristSetting(enable);
    }

    public boolean sendTurnOverWristRequest() {
        return mApplicationLayer.SettingCmdRequestTurnOverWristSetting();
    }

    public boolean settingScreenLight(int light) {
        return mApplicationLayer.SettingCmdSettingScreenLight(light);
    }

    public boolean requestScreenLight() {
        return mApplicationLayer.SettingCmdRequestScreenLight();
    }

    public boolean settingScreenLightDuration(int second) {
        return mApplicationLayer.SettingCmdSettingScreenLightDuration(second);
    }

    public boolean sendScreenLightDurationReq() {
        return mApplicationLayer.SettingCmdRequestScreenLightDurationSetting();
    }

    public boolean settingHomePager(int pager) {
        return mApplicationLayer.SettingCmdHomePagerSetting(pager);
    }

    public boolean requestHomePager() {
        return mApplicationLayer.SettingCmdRequestHomePager();
    }

    public boolean settingCustomUi(ApplicationLayerCustomUiPacket packet) {
        return mApplicationLayer.SettingCmdCustomUiSetting(packet);
    }

    public boolean settingSleepTimeAdjust(ApplicationLayerSleepTimeAdjustPacket packet) {
        return mApplicationLayer.SettingSleepTimeAdjust(packet);
    }

    /**
     * Stored before sending, so setHrpParams can resend the setting even if this send was not
     * queued.
     */
    public boolean setContinueHrp(boolean enable, int interval) {
        SPWristbandConfigInfo.setContinueHrp(mContext, enable, interval);
        return mApplicationLayer.SportDataCmdHrpContinueSet(enable, interval);
    }

    /** Sends the continuous heart-rate setting last set again. */
    public boolean setHrpParams() {
        // Reads both values back from SPWristbandConfigInfo, the store that setContinueHrp writes.
        return mApplicationLayer.SportDataCmdHrpContinueSet(SPWristbandConfigInfo.getContinueHrp(mContext),
                SPWristbandConfigInfo.getContinueHrpInterval(mContext));
    }

    public boolean sendContinueHrpParamRequest() {
        return mApplicationLayer.SportDataCmdHrpContinueParamRequest();
    }

    public boolean setContinueBp(boolean enable) {
        return mApplicationLayer.SportDataCmdBpContinueSet(enable);
    }

    public boolean sendContinueBpRequest() {
        return mApplicationLayer.SportDataCmdBpRequest();
    }

    public boolean setRateReminder(boolean enable, int threshold) {
        return mApplicationLayer.SportDataCmdRateReminderSet(enable, threshold);
    }

    public boolean readRateReminder() {
        return mApplicationLayer.SportDataCmdRateReminderRequest();
    }

    /** The private blood-pressure reference is kept on the phone. */
    public ApplicationLayerPrivateBpPacket readPrivateBp() {
        // Read from SPWristbandConfigInfo only; nothing is asked of the band.
        return SPWristbandConfigInfo.getPrivateBp(mContext);
    }

    public void setPrivateBp(ApplicationLayerPrivateBpPacket packet) {
        // Stored on the phone only; no command is sent.
        SPWristbandConfigInfo.setPrivateBp(mContext, packet);
    }

    public boolean requestClassicAddress() {
        return mApplicationLayer.RequestClassicAddress();
    }

    public boolean sendRequestSilenceModel() {
        return mApplicationLayer.FACCmdRequestSilenceUpgradeModel();
    }

    public boolean sendEnterSilenceModel(int model) {
        return mApplicationLayer.FACCmdSetSilenceUpgradeModel(model);
    }

    public boolean sendRequestSilenceOtaStatus() {
        return mApplicationLayer.ReqSilenceOtaStatus();
    }

    /*==========================================================================
     *                 Notices and control
     *==========================================================================
     */

    public boolean sendCallNotifyInfo(String number) {
        return mApplicationLayer.NotifyCmdCallNotifyInfoSetting(number);
    }

    public boolean sendCallAcceptNotifyInfo() {
        return mApplicationLayer.NotifyCmdCallAcceptNotifyInfoSetting();
    }

    public boolean sendOtherNotifyInfo(NotifyType type, String body) {
        // The band gets the type's getInfo value, not the enum itself.
        return mApplicationLayer.NotifyCmdOtherNotifyInfoSetting(type.getInfo(), body);
    }

    public boolean sendEndSos() {
        return mApplicationLayer.NotifyCmdEndSos();
    }

    /** Camera screen of the app in front (true) or left (false); the band's key then takes photos. */
    public boolean sendCameraControlCommand(boolean inFront) {
        // Maps the flag onto ApplicationLayer's foreground and background constants.
        return mApplicationLayer.ControlCmdCameraControl(inFront ? ApplicationLayer.CAMERA_CONTROL_APP_IN_FORE
                : ApplicationLayer.CAMERA_CONTROL_APP_IN_BACK);
    }

    public boolean setMusicStatus(ApplicationLayerMusicPlayerPacket packet) {
        return mApplicationLayer.SettingMusicStatus(packet);
    }

    /** Makes the band ring to be found (true), or stops it. */
    public boolean enableImmediateAlert(boolean enable) {
        // Goes to the TransportLayer directly, and gives false when there is no transport
        // instance.
        TransportLayer link = TransportLayer.getInstance();
        return link != null && link.enableImmediateAlert(enable);
    }

    /*==========================================================================
     *                 History sync
     *==========================================================================
     */

    /** Asks the band to send everything again at the next sync (done once a band). */
    public boolean setFullSync() {
        boolean sent = mApplicationLayer.SettingFullSync();
        // The flag is set only when the request was queued.
        if (sent) {
            SPWristbandConfigInfo.setFirstInitialFlag(mContext, true);
        }
        return sent;
    }

    public boolean setDataSync(boolean enable) {
        // Maps true and false onto ApplicationLayer's sync enable and disable modes.
        return mApplicationLayer.SportDataCmdSyncSetting(enable ? ApplicationLayer.SPORT_DATA_SYNC_MODE_ENABLE
                : ApplicationLayer.SPORT_DATA_SYNC_MODE_DISABLE);
    }

    /** Starts a history sync: begin, the day packets, end, as the callbacks report them. */
    public boolean sendDataRequest() {
        boolean sent = mApplicationLayer.SportDataCmdRequestData();
        // STATE_WRIST_SYNC_DATA is reported only when the request was queued;
        // onSportDataCmdHistorySyncEnd later reports STATE_WRIST_IDLE.
        if (sent) {
            updateWristState(STATE_WRIST_SYNC_DATA);
        }
        return sent;
    }

    /** Tells the band the records it sent are kept, so it need not send them again. */
    public boolean setDataSyncEnd() {
        return mApplicationLayer.SettingSyncDataEnd();
    }

    public boolean sendTodayAdjustRequest() {
        return mApplicationLayer.SportDataRequestTodayAdjust();
    }

    /**
     * Handles answers from ApplicationLayer. Sync records are saved before the matching
     * notification is posted, so the save calls run before any listener hears of the packet.
     */
    private final ApplicationLayerCallback mApplicationCallback = new ApplicationLayerCallback() {
        @Override
        public void onConnectionStateChange(boolean status, boolean newState) {
            // A false status is reported as ERROR_CONNECT, and newState is then ignored.
            if (status) {
                each(c -> c.onConnectionStateChange(newState));
            } else {
                each(c -> c.onError(ERROR_CONNECT));
            }
        }

        @Override
        public void onBondCmdRequestLogin(byte result) {
            if (result == ApplicationLayer.LOGIN_RSP_SUCCESS) {
                // On success, the OS and time requests are issued first and STATE_WRIST_LOGIN is
                // posted after both.
                mApplicationLayer.SettingCmdPhoneOSSetting(ApplicationLayer.PHONE_OS_ANDROID);
                setTimeSync();
                updateWristState(STATE_WRIST_LOGIN);
            } else if (result == ApplicationLayer.LOGIN_LOSS_LOGIN_INFO) {
                // A band without login info moves to STATE_WRIST_BONDING and gets a bond request
                // with the same user id. Its answer comes to onBondCmdRequestBond.
                updateWristState(STATE_WRIST_BONDING);
                mApplicationLayer.BondCmdRequestBond(mUserId);
            } else {
                // Every other result code ends the login with ERROR_BIND.
                each(c -> c.onError(ERROR_BIND));
            }
        }

        @Override
        public void onBondCmdRequestBond(byte result) {
            if (result == ApplicationLayer.BOND_RSP_SUCCESS) {
                // A successful bond goes back to LOGGING and asks for login again, which is
                // answered in onBondCmdRequestLogin.
                updateWristState(STATE_WRIST_LOGGING);
                mApplicationLayer.BondCmdRequestLogin(mUserId);
            } else {
                each(c -> c.onError(ERROR_BIND));
            }
        }

        @Override
        public void onResourceVersion(ApplicationLayerResourcePacket packet) {
            // Five version blocks of four bytes each are joined into the 20-byte record that the
            // device info parses.
            ApplicationLayerVersionPacket[] blocks = {packet.getMode1(), packet.getMode2(), packet.getMode3(),
                    packet.getMode4(), packet.getMode5()};
            // Only the first block is checked; without it no device info is reported.
            if (blocks[0] == null) {
                return;
            }
            byte[] raw = new byte[blocks.length * 4];
            for (int i = 0; i < blocks.length; i++) {
                // Block i fills raw[4i] to raw[4i + 3], so the third block lands at bytes 8 to 11.
                System.arraycopy(blocks[i].getData(), 0, raw, i * 4, 4);
            }
            ApplicationLayerDeviceInfoPacket info = new ApplicationLayerDeviceInfoPacket();
            info.parseData(raw);
            // Stored on the application layer before the listeners are told.
            mApplicationLayer.deviceFunction = info.getFunctionPacket();
            each(c -> c.onDeviceInfo(info));
        }

        @Override
        public void onSportDataCmdHistorySyncBegin(ApplicationLayerBeginPacket packet) {
            each(c -> c.onSyncDataBegin(packet));
        }

        @Override
        public void onSportDataCmdStepData(ApplicationLayerStepPacket packet) {
            for (ApplicationLayerStepItemPacket item : packet.getStepsItems()) {
                // The stored year is 2000 plus the packet's year value. Each step item keeps its
                // own offset within that day.
                GlobalGreenDAO.getInstance().saveSportData(new SportData(packet.getYear() + 2000, packet.getMonth(), packet.getDay(),
                        item.getOffset(), item.getStepCount(), item.getDistance(), item.getCalory()));
            }
            each(c -> c.onStepDataReceiveIndication(packet));
        }

        @Override
        public void onSportDataCmdSleepData(ApplicationLayerSleepPacket packet) {
            for (ApplicationLayerSleepItemPacket item : packet.getSleepItems()) {
                // Each sleep item is saved with its minutes and mode, dated the same way as steps.
                GlobalGreenDAO.getInstance().saveSleepData(packet.getYear() + 2000, packet.getMonth(), packet.getDay(),
                        item.getMinutes(), item.getMode());
            }
            each(c -> c.onSleepDataReceiveIndication(packet));
        }

        @Override
        public void onSportDataCmdSportData(ApplicationLayerSportPacket packet) {
            // Sport records are forwarded only, not saved.
            each(c -> c.onSportDataReceiveIndication(packet));
        }

        @Override
        public void onSportDataCmdHrpData(ApplicationLayerHrpPacket packet) {
            // A single heart-rate item is saved without any callback.
            saveRate(packet.getItem());
        }

        @Override
        public void onRateList(ApplicationLayerRateListPacket packet) {
            for (ApplicationLayerRateItemPacket item : packet.getRateList()) {
                saveRate(item);
            }
            // The whole list is saved first, then passed on as received.
            each(c -> c.onRateList(packet));
        }

        private void saveRate(ApplicationLayerRateItemPacket item) {
            // Shared by both heart-rate handlers, so single items and list items are stored the
            // same way.
            GlobalGreenDAO.getInstance().saveHrpData(new HrpData(item.getYear() + 2000, item.getMonth(), item.getDay(),
                    item.getMinutes(), item.getValue()));
        }

        @Override
        public void onSportDataCmdBpData(ApplicationLayerBpPacket packet) {
            // Blood-pressure items reach listeners wrapped in a list packet and are not saved.
            ApplicationLayerBpListPacket list = new ApplicationLayerBpListPacket(packet.getItems());
            each(c -> c.onBpList(list));
        }

        @Override
        public void onSpo2DataReceive(ApplicationLayerSpo2Packet packet) {
            each(c -> c.onSpo2DataReceive(packet));
        }

        @Override
        public void onSportDataCmdHistorySyncEnd(ApplicationLayerTodaySumSportPacket packet) {
            // IDLE is posted before onSyncDataEnd, so listeners see the state change first.
            updateWristState(STATE_WRIST_IDLE);
            each(c -> c.onSyncDataEnd(packet));
        }

        // From here on, handlers pass each answer unchanged to the callback method of the same or
        // a close name.
        @Override
        public void onTodayAdjust(ApplicationLayerTodayAdjustPacket packet) {
            each(c -> c.onTodayAdjust(packet));
        }

        @Override
        public void onSettingCmdRequestAlarmList(ApplicationLayerAlarmsPacket packet) {
            each(c -> c.onAlarmsDataReceive(packet));
        }

        @Override
        public void onSettingCmdRequestNotifySwitch(ApplicationLayerNotifyPacket packet) {
            each(c -> c.onNotifyModeSettingReceive(packet));
        }

        @Override
        public void onSettingCmdRequestLongSit(ApplicationLayerSitPacket packet) {
            each(c -> c.onLongSitSettingReceive(packet));
        }

        @Override
        public void onTurnOverWristSettingReceive(boolean enable) {
            each(c -> c.onTurnOverWristSettingReceive(enable));
        }

        @Override
        public void onUnit(boolean metric) {
            each(c -> c.onUnit(metric));
        }

        @Override
        public void onDisturb(ApplicationLayerDisturbPacket packet) {
            each(c -> c.onDisturb(packet));
        }

        @Override
        public void onScreenLightDuration(int second) {
            each(c -> c.onScreenLightDuration(second));
        }

        @Override
        public void onScreenLight(int light) {
            each(c -> c.onScreenLight(light));
        }

        @Override
        public void onHomePager(ApplicationLayerScreenStylePacket packet) {
            each(c -> c.onHomePager(packet));
        }

        @Override
        public void onSportDataCmdHrpContinueParamRsp(boolean enable) {
            each(c -> c.onHrpContinueParamRsp(enable));
        }

        @Override
        public void onSportDataCmdBpContinueParamRsp(boolean enable) {
            each(c -> c.onBpContinueParamRsp(enable));
        }

        @Override
        public void onSportDataCmdRateReminderRsp(ApplicationLayerRateReminderControlPacket packet) {
            each(c -> c.onSportDataCmdRateReminderRsp(packet));
        }

        @Override
        public void onEarMac(ApplicationLayerEarMacPacket packet) {
            each(c -> c.onEarMac(packet));
        }

        @Override
        public void onEarStatus(ApplicationLayerEarStatusPacket packet) {
            each(c -> c.onEarStatus(packet));
        }

        @Override
        public void onSilenceUpgradeModel(int model) {
            // Silence-upgrade model and OTA status numbers are passed on as the band sent them.
            each(c -> c.onSilenceUpgradeModel(model));
        }

        @Override
        public void onSilenceOtaStatus(int status) {
            each(c -> c.onSilenceOtaStatus(status));
        }

        @Override
        public void onBattery(int level) {
            // The band's battery level reaches listeners as onBatteryRead.
            each(c -> c.onBatteryRead(level));
        }

        @Override
        public void onChargeStatus(int status) {
            each(c -> c.onChargeStatus(status));
        }

        @Override
        public void onTakePhotoRsp() {
            // Events without data use method references on the callback interface.
            each(WristbandManagerCallback::onTakePhotoRsp);
        }

        @Override
        public void onFindPhone() {
            each(WristbandManagerCallback::onFindPhone);
        }

        @Override
        public void onEndCallReceived() {
            // Call answers from the band arrive as onEndCall and onAcceptCall.
            each(WristbandManagerCallback::onEndCall);
        }

        @Override
        public void onAcceptCallReceived() {
            each(WristbandManagerCallback::onAcceptCall);
        }

        @Override
        public void onSos() {
            each(WristbandManagerCallback::onSos);
        }

        @Override
        public void onMusicPlay() {
            // Each music key event is forwarded, with no data, to its own callback method.
            each(WristbandManagerCallback::onMusicPlay);
        }

        @Override
        public void onMusicPause() {
            each(WristbandManagerCallback::onMusicPause);
        }

        @Override
        public void onMusicToggle() {
            each(WristbandManagerCallback::onMusicToggle);
        }

        @Override
        public void onMusicNext() {
            each(WristbandManagerCallback::onMusicNext);
        }

        @Override
        public void onMusicPre() {
            each(WristbandManagerCallback::onMusicPre);
        }

        @Override
        public void onMusicVolumeUp() {
            each(WristbandManagerCallback::onMusicVolumeUp);
        }

        @Override
        public void onMusicVolumeDown() {
            each(WristbandManagerCallback::onMusicVolumeDown);
        }
    };
}
