/*
 * Wraps WristbandManager into one app-wide object that drives a single wristband and hands results
 * to feature listeners. Public calls store a listener in a field, run the request on a new thread
 * and post a message code to MyHandler, which calls that listener on the handler's thread. Events
 * the band pushes arrive through the WristbandManagerCallback built in the constructor and either
 * call listeners directly or post to the handler. A health sync runs as syncHealthData,
 * onSyncDataBegin, data packets watched by a 15-second timer, then onSyncDataEnd, which runs
 * checkData over stored sleep, blood pressure and step data and queues the completion messages.
 * Connection listeners live in a list that survives disconnects, while most other listeners hold
 * one slot each that every new call overwrites and clearListener empties.
 */
package com.dalvovik.android.deviceopt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.dalvovik.android.deviceopt.listener.AlarmListener;
import com.dalvovik.android.deviceopt.listener.BatteryListener;
import com.dalvovik.android.deviceopt.listener.BpControlListener;
import com.dalvovik.android.deviceopt.listener.BpSettingListener;
import com.dalvovik.android.deviceopt.listener.ClassicScanListener;
import com.dalvovik.android.deviceopt.listener.ConnectListener;
import com.dalvovik.android.deviceopt.listener.ControlPhoneListener;
import com.dalvovik.android.deviceopt.listener.CustomUiListener;
import com.dalvovik.android.deviceopt.listener.DeviceScanListener;
import com.dalvovik.android.deviceopt.listener.DeviceUserInfoListener;
import com.dalvovik.android.deviceopt.listener.DismissCallListener;
import com.dalvovik.android.deviceopt.listener.DisturbListener;
import com.dalvovik.android.deviceopt.listener.EarAddressListener;
import com.dalvovik.android.deviceopt.listener.EarStatusListener;
import com.dalvovik.android.deviceopt.listener.FindDeviceListener;
import com.dalvovik.android.deviceopt.listener.FindPhoneListener;
import com.dalvovik.android.deviceopt.listener.HealthDataListener;
import com.dalvovik.android.deviceopt.listener.HeartRateReminderListener;
import com.dalvovik.android.deviceopt.listener.HomeStyleListener;
import com.dalvovik.android.deviceopt.listener.HrDetectListener;
import com.dalvovik.android.deviceopt.listener.LongSeatListener;
import com.dalvovik.android.deviceopt.listener.MusicStatusListener;
import com.dalvovik.android.deviceopt.listener.NightTurnListener;
import com.dalvovik.android.deviceopt.listener.OptListener;
import com.dalvovik.android.deviceopt.listener.RateReminderListener;
import com.dalvovik.android.deviceopt.listener.ScreenLightListener;
import com.dalvovik.android.deviceopt.listener.ScreenLightTimeListener;
import com.dalvovik.android.deviceopt.listener.SendMessageListener;
import com.dalvovik.android.deviceopt.listener.SettingFullSyncListener;
import com.dalvovik.android.deviceopt.listener.SilenceOtaStatusListener;
import com.dalvovik.android.deviceopt.listener.SilenceUpgradeListener;
import com.dalvovik.android.deviceopt.listener.SleepAdjustListener;
import com.dalvovik.android.deviceopt.listener.SocialMsgListener;
import com.dalvovik.android.deviceopt.listener.TakePhotoListener;
import com.dalvovik.android.deviceopt.listener.TodayStepListener;
import com.dalvovik.android.deviceopt.model.Alarm;
import com.dalvovik.android.deviceopt.model.AlarmConfig;
import com.dalvovik.android.deviceopt.model.BleDevice;
import com.dalvovik.android.deviceopt.model.DeviceUserInfo;
import com.dalvovik.android.deviceopt.model.HeartRateReminder;
import com.dalvovik.android.deviceopt.model.HrDetect;
import com.dalvovik.android.deviceopt.model.OptStatus;
import com.dalvovik.android.deviceopt.model.PrivateBpSetting;
import com.dalvovik.android.deviceopt.model.SendMessage;
import com.dalvovik.android.deviceopt.model.SleepDurationInfo;
import com.dalvovik.android.deviceopt.model.TodaySleep;
import com.dalvovik.android.main.model.BpInfo;
import com.dalvovik.android.main.model.RateInfo;
import com.dalvovik.android.main.model.SleepInfo;
import com.dalvovik.android.main.model.SportInfo;
import com.dalvovik.android.main.model.StepInfo;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.util.StringUtil;
import com.dalvovik.ukprotocollibary.WristbandManager;
import com.dalvovik.ukprotocollibary.WristbandManagerCallback;
import com.dalvovik.ukprotocollibary.WristbandScanCallback;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerAlarmPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerAlarmsPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerBeginPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerBp2ControlPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerBpListItemPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerBpListPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerCustomUiPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerDeviceInfoPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerDisturbPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerEarMacPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerEarStatusPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerGoalPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerHrpParamsPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerMusicPlayerPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerNotifyPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerPrivateBpPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerRateItemPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerRateListPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerRateReminderControlPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerScreenStylePacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSitPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSleepItemPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSleepPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSleepTimeAdjustPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSpo2Packet;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSportItemPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSportPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerStepItemPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerStepPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerTodayAdjustPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerTodaySumSportPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerUnitPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerUserPacket;
import com.dalvovik.ukprotocollibary.model.db.GlobalGreenDAO;
import com.dalvovik.ukprotocollibary.model.enums.DeviceFunctionStatus;
import com.dalvovik.ukprotocollibary.model.enums.DeviceLanguage;
import com.dalvovik.ukprotocollibary.model.enums.NotifyType;
import com.dalvovik.ukprotocollibary.model.hrp.HrpData;
import com.dalvovik.ukprotocollibary.model.sleep.filter.SleepFilter;
import com.dalvovik.ukprotocollibary.model.sleep.filter.SleepFilterData;
import com.dalvovik.ukprotocollibary.model.sport.SportData;
import com.dalvovik.ukprotocollibary.util.SPWristbandConfigInfo;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceOptManager {
    /**
     * Written once by getInstance under the class lock; volatile so another thread that sees it
     * non-null also sees a fully built object.
     */
    private volatile static DeviceOptManager instance;
    private Context context;
    private String tag = "DeviceOptManager";
    /**
     * True once onConnectionStateChange(true) has run. On a later false state it decides whether
     * connect listeners hear onDisconnect or onConnectFail. disconnect, bluetoothClose and
     * removeBond reset it.
     */
    private boolean connectFlag;
    /**
     * The only listener kind that can have several members, notified in registration order. It is
     * final and filled in the constructor, so it is never null. clearListener leaves it alone;
     * only removeConnectListener shrinks it.
     */
    private final List<ConnectListener> connectListeners;
    private SendMessageListener sendMessageListener;
    private TakePhotoListener takePhotoListener;
    private DismissCallListener dismissCallListener;
    private ControlPhoneListener controlPhoneListener;
    private SocialMsgListener socialMsgListener;
    private TodayStepListener todayStepListener;
    private HealthDataListener healthDataListener;
    private OptListener languageListener;
    private LongSeatListener longSeatListener;
    private AlarmListener alarmListener;
    private FindDeviceListener findDeviceListener;
    /**
     * Reads and writes of the do-not-disturb setting use separate slots, so a read reply reaches
     * the read caller even while a write is running.
     */
    private DisturbListener readDisturbListener;
    private DisturbListener setDisturbListener;
    /**
     * Watchdog flags for a health sync. syncEnd is false while a sync runs and true after
     * onSyncDataEnd or a timeout. healthDataReceived is set by each packet and cleared again by
     * scheduleCheckDataSync.
     */
    private boolean syncEnd;
    private boolean healthDataReceived;
    private boolean isSchedule;
    private ScreenLightTimeListener screenLightTimeListener;
    private NightTurnListener nightTurnListener;
    private DeviceUserInfoListener infoListener;
    private HrDetectListener hrDetectListener;
    private BpControlListener bpControlListener;
    private SleepAdjustListener sleepAdjustListener;
    /**
     * The begin packet of the current sync, whose total count onSyncDataEnd compares with
     * dataCount. syncHealthData sets it to null, so a band that sends no begin packet leads to the
     * branch that cannot verify completeness.
     */
    private ApplicationLayerBeginPacket beginPacket;
    private BluetoothClient client;
    private HrDetectListener setHrListener;
    private MusicStatusListener musicStatusListener;
    private OptListener unitListener;
    private SilenceUpgradeListener silenceUpgradeListener;
    private SilenceOtaStatusListener silenceOtaStatusListener;


    /**
     * Built in the constructor on the calling thread's Looper; every posted result and every
     * delayed step of the sync runs on that thread.
     */
    private Handler handler;
    private OptListener syncTimeListener;
    private RateReminderListener rateReminderListener;
    private EarAddressListener earAddressListener;

    /**
     * Maps the message codes below to listener calls. Each case reads the listener field when the
     * message is handled, not when it was posted. A listener replaced or cleared in between
     * therefore decides who hears the result, and a cleared one drops it silently.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CAN_TAKE_PHOTO:
                    if (takePhotoListener != null) {
                        takePhotoListener.onCanTakePhoto();
                    }
                    break;
                case MSG_SEND_MSG_SUCCESS:
                    if (sendMessageListener != null) {
                        sendMessageListener.onSendSuccess();
                    }
                    break;
                case MSG_SEND_MSG_FAIL:
                    if (sendMessageListener != null) {
                        sendMessageListener.onSendFail();
                    }
                    break;
                case MSG_DISMISS_SUCCESS:
                    if (dismissCallListener != null) {
                        dismissCallListener.onDismissSuccess();
                    }
                    break;
                case MSG_DISMISS_FAIL:
                    if (dismissCallListener != null) {
                        dismissCallListener.onDismissFail();
                    }
                    break;
                case MSG_SETTING_SOCIAL_MESSAGE_SUCCESS:
                    if (socialMsgListener != null) {
                        // msg.obj is the packet setSocialReminder wrote, so the listener gets back
                        // the settings it asked for rather than a fresh read from the band.
                        ApplicationLayerNotifyPacket mode = (ApplicationLayerNotifyPacket) msg.obj;
                        socialMsgListener.onSocialMsg(mode);
                    }
                    break;
                case MSG_USER_PROFILE:
                    if (infoListener != null) {
                        // syncUserInfo posts this code for both outcomes. The status field set on
                        // the object is what tells success from failure.
                        DeviceUserInfo info = (DeviceUserInfo) msg.obj;
                        infoListener.onDeviceUserInfo(info);
                    }
                    break;
                case MSG_HEALTH_DATA_SUCCESS:
                    Log.i(tag, "sync health data success");
                    if (healthDataListener != null) {
                        healthDataListener.onSportComplete();
                        healthDataListener.onHealthDataComplete();
                    }
                    // Only this full-sync path tells the band the sync is over. The not-full path
                    // (MSG_HEALTH_DATA_SUCCESS2) and both failure paths do not call
                    // setSyncDataEnd.
                    setSyncDataEnd();
                    break;
                case MSG_SET_LANGUAGE_SUCCESS:
                    if(languageListener != null){
                        languageListener.onSuccess();
                    }
                    break;
                case MSG_SET_LANGUAGE_FAIL:
                    if(languageListener != null){
                        languageListener.onFail();
                    }
                    break;
                case MSG_READ_SIT_FAIL:
                    if(longSeatListener != null){
                        longSeatListener.onFail();
                    }
                    break;
                case MSG_SET_SIT_SUCCESS:
                    if(longSeatListener != null){
                        longSeatListener.onSuccess();
                    }
                    break;
                case MSG_SET_SIT_FAIL:
                    if(longSeatListener != null){
                        longSeatListener.onFail();
                    }
                    break;
                case MSG_READ_TURN_FAIL:
                    if(nightTurnListener != null){
                        nightTurnListener.onFail();
                    }
                    break;
                case MSG_SET_TURN_SUCCESS:
                    if(nightTurnListener != null){
                        nightTurnListener.onSuccess();
                    }
                    break;
                case MSG_SET_TURN_FAIL:
                    if(nightTurnListener != null){
                        nightTurnListener.onFail();
                    }
                    break;
                case MSG_READ_DISTURB_FAIL:
                    if(readDisturbListener != null){
                        readDisturbListener.onFail();
                    }
                    break;
                case MSG_SET_DISTURB_SUCCESS:
                    if(setDisturbListener != null){
                        setDisturbListener.onSuccess();
                    }
                    break;
                case MSG_SET_DISTURB_FAIL:
                    if(setDisturbListener != null){
                        setDisturbListener.onFail();
                    }
                    break;
                case MSG_READ_LIGHT_FAIL:
                    if(screenLightListener != null){
                        screenLightListener.onFail();
                    }
                    break;
                case MSG_SET_LIGHT_SUCCESS:
                    if(screenLightListener != null){
                        screenLightListener.onSuccess();
                    }
                    break;
                case MSG_SET_LIGHT_FAIL:
                    if(screenLightListener != null){
                        screenLightListener.onFail();
                    }
                    break;
                case MSG_READ_LIGHT_TIME_FAIL:
                    if(screenLightTimeListener != null){
                        screenLightTimeListener.onFail();
                    }
                    break;
                case MSG_SET_LIGHT_TIME_SUCCESS:
                    if(screenLightTimeListener != null){
                        screenLightTimeListener.onSuccess();
                    }
                    break;
                case MSG_SET_LIGHT_TIME_FAIL:
                    if(screenLightTimeListener != null){
                        screenLightTimeListener.onFail();
                    }
                    break;
                case MSG_ALARM:
                    if(alarmListener != null){
                        // msg.obj is an Alarm built by readAlarm, syncAlarm or addAlarm. Its
                        // status says which operation produced it and how it ended.
                        Alarm alarm = (Alarm) msg.obj;
                        alarmListener.onAlarm(alarm);
                    }
                    break;
                case MSG_FIND_DEVICE_SUCCESS:
                    if(findDeviceListener != null){
                        findDeviceListener.onSendSuccess();
                    }
                    break;
                case MSG_FIND_DEVICE_FAIL:
                    if(findDeviceListener != null){
                        findDeviceListener.onSendFail();
                    }
                    break;
                case MSG_CHECK_NOTIFY_FAIL:
                    Log.i(tag, "check notify fail");
                    if(connectListeners != null){
                        // Reached when checkPwd could not send the notify-mode request. Connect
                        // listeners still get an onSocial call, with every channel listed set to
                        // SUPPORT_CLOSE, so the UI has a complete packet instead of waiting for a
                        // reply that will not come.
                        ApplicationLayerNotifyPacket notifyMode = new ApplicationLayerNotifyPacket();
                        notifyMode.setCall(DeviceFunctionStatus.SUPPORT_CLOSE);
                        notifyMode.setSms(DeviceFunctionStatus.SUPPORT_CLOSE);
                        notifyMode.setWeChat(DeviceFunctionStatus.SUPPORT_CLOSE);
                        notifyMode.setQQ(DeviceFunctionStatus.SUPPORT_CLOSE);
                        notifyMode.setFacebook(DeviceFunctionStatus.SUPPORT_CLOSE);
                        notifyMode.setTwitter(DeviceFunctionStatus.SUPPORT_CLOSE);
                        notifyMode.setLinkedIn(DeviceFunctionStatus.SUPPORT_CLOSE);
                        notifyMode.setWhatsApp(DeviceFunctionStatus.SUPPORT_CLOSE);
                        notifyMode.setLine(DeviceFunctionStatus.SUPPORT_CLOSE);
                        notifyMode.setInstagram(DeviceFunctionStatus.SUPPORT_CLOSE);
                        notifyMode.setSkype(DeviceFunctionStatus.SUPPORT_CLOSE);
                        notifyMode.setViber(DeviceFunctionStatus.SUPPORT_CLOSE);
                        notifyMode.setMessenger(DeviceFunctionStatus.SUPPORT_CLOSE);
                        notifyMode.setKakaoTalk(DeviceFunctionStatus.SUPPORT_CLOSE);
                        notifyMode.setVkonTakte(DeviceFunctionStatus.SUPPORT_CLOSE);
                        for(ConnectListener listener: connectListeners){
                            listener.onSocial(notifyMode);
                        }
                    }
                    break;
                // The literal 56 is MSG_HEALTH_DATA_FAIL2, posted by the scheduleCheckDataSync
                // timer after 15 s with no further packet and no end. syncEnd is set first so
                // timers started by packets arriving afterwards stay quiet. checkData still turns
                // whatever is already stored into listener data before onHealthDataFail is called.
                case 56:
                    syncEnd = true;
                    healthDataReceived = false;
                    if(healthDataListener != null){
                        checkData();
                        healthDataListener.onHealthDataFail();
                    }
                    // Runs even when no health listener is set; MSG_HEALTH_DATA_FAIL ends with the
                    // same call.
                    WristbandManager.getInstance(context).updateWristState(4);
                    break;
                // 57 is MSG_SLEEP_FAIL, posted by setSleepAdjust when settingSleepTimeAdjust
                // returns false.
                case 57:
                    if(sleepAdjustListener != null){
                        sleepAdjustListener.onSendFail();
                    }
                    break;
                // 58 is MSG_SLEEP_SUCCESS. When todaySleepAdjust started the write,
                // sleepAdjustListener is its empty listener, so nothing visible happens.
                case 58:
                    if(sleepAdjustListener != null){
                        sleepAdjustListener.onSendSuccess();
                    }
                    break;
                // 59 is MSG_SET_SLEEP_ADJUST. onSyncDataEnd queues it 5 s after a full or
                // unverifiable sync, one second after the completion message.
                case 59:
                    todaySleepAdjust();
                    break;
                // 60 is MSG_SYNC_DATA_NOT_FULL. It asks the band for a full sync through the
                // private setFullSync, which reports no result.
                case 60:
                    setFullSync();
                    break;
                // MSG_HEALTH_DATA_FAIL is posted one second after syncHealthData finds that
                // sendDataRequest returned false. Unlike the timeout case it neither runs
                // checkData nor touches syncEnd.
                case MSG_HEALTH_DATA_FAIL:
                    Log.i(tag, "sync health data fail");
                    if(healthDataListener != null){
                        healthDataListener.onHealthDataFail();
                    }
                    WristbandManager.getInstance(context).updateWristState(4);
                    break;
                case MSG_READ_HR_PARAM_FAIL:
                    if(hrDetectListener != null){
                        hrDetectListener.onFail();
                    }
                    break;
                // A set reply carries no settings, so the listener gets onSuccess(null) and must
                // accept a null HrDetect. Read replies come from onHrpContinueParamRsp with a
                // filled object.
                case MSG_SET_HR_PARAM_SUCCESS:
                    if(hrDetectListener != null){
                        hrDetectListener.onSuccess(null);
                    }
                    break;
                case MSG_SET_HR_PARAM_FAIL:
                    if(hrDetectListener != null){
                        hrDetectListener.onFail();
                    }
                    break;
                case MSG_READ_HOME_PAGER_FAIL:
                    if(homeStyleListener != null){
                        homeStyleListener.onFail();
                    }
                    break;
                case MSG_SET_HOME_PAGER_SUCCESS:
                    if(homeStyleListener != null){
                        homeStyleListener.onSuccess();
                    }
                    break;
                case MSG_SET_HOME_PAGER_FAIL:
                    // The unboxing needs msg.obj to be an Integer; setHomeStyle puts the requested
                    // style there. The value is not passed on to the listener.
                    int style = (int) msg.obj;
                    if(homeStyleListener != null){
                        homeStyleListener.onFail();
                    }
                    break;
                case MSG_UNIT_FAIL:
                    if(unitListener != null){
                        unitListener.onFail();
                    }
                    break;
                case MSG_UNIT_SUCCESS:
                    if(unitListener != null){
                        unitListener.onSuccess();
                    }
                    break;
                case MSG_GOAL_FAIL:
                    if(goalListener != null){
                        goalListener.onFail();
                    }
                    break;
                case MSG_GOAL_SUCCESS:
                    if(goalListener != null){
                        goalListener.onSuccess();
                    }
                    break;
                // Re-runs queryLocalTotal, which answers only when both todayStepListener and
                // todayAdjustPacket are set.
                case MSG_TODAY_STEP:
                    queryLocalTotal();
                    break;
                // Posted one second after a successful connect. userID is whatever the last
                // connectDevice stored, the empty string before any call.
                case MSG_LOGIN:
                    startLogin(userID);
                    break;
                // onSyncDataEnd sends this when fewer records were counted than the begin packet
                // announced. Listeners get the same completion calls plus onDataLost. Unlike
                // MSG_HEALTH_DATA_SUCCESS, no setSyncDataEnd and no sleep adjustment follow.
                case MSG_HEALTH_DATA_SUCCESS2:
                    Log.i(tag, "sync health data success");
                    if(healthDataListener != null){
                        healthDataListener.onSportComplete();
                        healthDataListener.onHealthDataComplete();
                        healthDataListener.onDataLost();
                    }
                    break;
                // setHrListener belongs only to setHrControl and is kept apart from
                // hrDetectListener, so the two requests do not answer each other's caller.
                case MSG_SET_HR_SUCCESS:
                    if(setHrListener != null){
                        setHrListener.onSuccess(null);
                    }
                    break;
                case MSG_SET_HR_FAIL:
                    if(setHrListener != null){
                        setHrListener.onFail();
                    }
                    break;
                case MSG_READ_BP2_CONTROL_FAIL:
                    if(bpControlListener != null){
                        bpControlListener.onFail();
                    }
                    break;
                // setBpDetect posts this code with no object, so here onSuccess receives null.
                // Read replies instead come straight from onBpContinueParamRsp with a packet that
                // has the open flag set.
                case MSG_READ_BP2_CONTROL_SUCCESS:
                    if(bpControlListener != null){
                        ApplicationLayerBp2ControlPacket control = (ApplicationLayerBp2ControlPacket) msg.obj;
                        bpControlListener.onSuccess(control);
                    }
                    break;
                case MSG_READ_BP2_CONTROL_RSP:
                    if(bpControlListener != null){
                        ApplicationLayerBp2ControlPacket rsp = (ApplicationLayerBp2ControlPacket) msg.obj;
                        bpControlListener.onSuccess(rsp);
                    }
                    break;
                // Play, pause and toggle from the band all become onPlayPauseMusic, so the
                // listener cannot tell them apart and has to track play state itself.
                case MSG_MUSIC_PLAY:
                    if(controlPhoneListener != null){
                        controlPhoneListener.onPlayPauseMusic();
                    }
                    break;
                case MSG_MUSIC_PAUSE:
                    if(controlPhoneListener != null){
                        controlPhoneListener.onPlayPauseMusic();
                    }
                    break;
                case MSG_MUSIC_TOGGLE:
                    if(controlPhoneListener != null){
                        controlPhoneListener.onPlayPauseMusic();
                    }
                    break;
                case MSG_MUSIC_PRE:
                    if(controlPhoneListener != null){
                        controlPhoneListener.onPreMusic();
                    }
                    break;
                case MSG_MUSIC_NEXT:
                    if(controlPhoneListener != null){
                        controlPhoneListener.onNextMusic();
                    }
                    break;
                case MSG_MUSIC_UP:
                    if(controlPhoneListener != null){
                        controlPhoneListener.onVolumeUp();
                    }
                    break;
                case MSG_MUSIC_DOWN:
                    if(controlPhoneListener != null){
                        controlPhoneListener.onVolumeDown();
                    }
                    break;
                case MSG_SILENCE_UPGRADE_FAIL:
                    if(silenceUpgradeListener != null){
                        silenceUpgradeListener.onFail();
                    }
                    break;
                // Two places post this code: onSilenceUpgradeModel with the model the band
                // reports, and setSilenceUpgradeModel echoing the model it asked for. The unboxing
                // needs msg.obj to be an Integer.
                case MSG_SILENCE_UPGRADE_SUCCESS:
                    int model = (int) msg.obj;
                    if(silenceUpgradeListener != null){
                        silenceUpgradeListener.onSuccess(model);
                    }
                    break;
                case MSG_MUSIC_STATUS_FAIL:
                    if(musicStatusListener != null){
                        musicStatusListener.onFail();
                    }
                    break;
                case MSG_MUSIC_STATUS_SUCCESS:
                    if(musicStatusListener != null){
                        musicStatusListener.onSuccess();
                    }
                    break;
                case MSG_CHECK_SILENCE_STATUS_FAIL:
                    if(silenceOtaStatusListener != null){
                        silenceOtaStatusListener.onFail();
                    }
                    break;
                // Only onSilenceOtaStatus posts this code. A request that could not be sent shows
                // up as MSG_CHECK_SILENCE_STATUS_FAIL instead.
                case MSG_CHECK_SILENCE_STATUS_SUCCESS:
                    int status = (int) msg.obj;
                    if(silenceOtaStatusListener != null){
                        silenceOtaStatusListener.onSuccess(status);
                    }
                    break;
                case MSG_SYNC_TIME_SUCCESS:
                    if(syncTimeListener != null){
                        syncTimeListener.onSuccess();
                    }
                    break;
                case MSG_SYNC_TIME_FAIL:
                    if(syncTimeListener != null){
                        syncTimeListener.onFail();
                    }
                    break;
                case MSG_READ_RATE_REMINDER_FAIL:
                    if(rateReminderListener != null){
                        rateReminderListener.onFail();
                    }
                    break;
                case MSG_SET_RATE_REMINDER_FAIL:
                    if(rateReminderListener != null){
                        rateReminderListener.onFail();
                    }
                    break;
                case MSG_SET_RATE_REMINDER_SUCCESS:
                    if(rateReminderListener != null){
                        rateReminderListener.onSuccess();
                    }
                    break;
                // Means requestClassicAddress returned false. A successful address reaches
                // earAddressListener straight from onEarMac, not through the handler.
                case MSG_MAC_FAIL:
                    if(earAddressListener != null){
                        earAddressListener.onFail();
                    }
                    break;
            }
        }
    }

    /**
     * Charge state as last reported by onChargeStatus, passed on unchanged; 0 until the first
     * report.
     */
    private int batteryStatus = 0;
    /**
     * Battery bucket from 0 to 5, computed in onBatteryRead. The value -1 means no reading yet,
     * and readBattery hands that -1 to its listener as is.
     */
    private int battery = -1;
    /**
     * Raw level from the last onBatteryRead, kept before bucketing.
     */
    private int batteryValue = 0;
    /**
     * Local copy of the band's alarm list. readAlarm clears it and onAlarmsDataReceive replaces
     * it. addAlarm, modifyAlarm and deleteAlarm edit it before syncAlarm writes the whole list
     * back. It stays null until the first readAlarm or alarm report, and the three edit methods do
     * nothing while it is null.
     */
    private List<AlarmConfig> alarmConfigs;
    /**
     * addAlarm answers ALARM_FULL once the list holds this many entries; modifyAlarm does not
     * check the limit.
     */
    private int alarmMaxSize = 8;
    /**
     * Read by the delayed MSG_LOGIN step and passed to startLogin; set only by connectDevice.
     */
    private String userID = "";
    /**
     * Unit flags that checkPwd sends after login state 3. connectDevice sets them; until then both
     * are true.
     */
    private boolean is24Model = true;
    private boolean isMetric = true;
    /**
     * Bind and pair state cached from onEarStatus and returned by queryEarStatus; both are 0
     * before the first report.
     */
    private int bindState;
    private int pairState;
    /**
     * At most one watchdog timer is live, because scheduleCheckDataSync cancels the old one before
     * creating a new one.
     */
    private Timer syncDataTimer;
    /**
     * Records counted during the current sync: each step, sleep and sport item adds one.
     * onSyncDataEnd compares it with beginPacket.getTotalCount(), and syncHealthData resets it.
     * The rate, BP, SpO2 and temperature counters below are reset and logged with it but do not
     * add to it.
     */
    private int dataCount;
    private int sleepCount;
    private int stepCount;
    private int bpCount;
    private int rateCount;
    private int spo2Count;
    private int tempCount;
    private int sportCount;
    /**
     * Message codes read by MyHandler; they must stay distinct. The handler matches 56 to 60 by
     * number rather than by name, so renumbering MSG_HEALTH_DATA_FAIL2, MSG_SLEEP_FAIL,
     * MSG_SLEEP_SUCCESS, MSG_SET_SLEEP_ADJUST or MSG_SYNC_DATA_NOT_FULL also requires changing
     * those case labels.
     */
    private final int MSG_CAN_TAKE_PHOTO = 1;
    private final int MSG_SEND_MSG_SUCCESS = 2;
    private final int MSG_SEND_MSG_FAIL = 3;
    private final int MSG_DISMISS_SUCCESS = 4;
    private final int MSG_DISMISS_FAIL = 5;
    private final int MSG_SETTING_SOCIAL_MESSAGE_SUCCESS = 9;
    private final int MSG_SETTING_SOCIAL_MESSAGE_FAIL = 10;
    private final int MSG_USER_PROFILE = 11;
    private final int MSG_HEALTH_DATA_SUCCESS = 12;
    private final int MSG_HEALTH_DATA_FAIL = 13;
    private final int MSG_SET_LANGUAGE_SUCCESS = 14;
    private final int MSG_SET_LANGUAGE_FAIL = 15;
    private final int MSG_READ_SIT_FAIL = 16;
    private final int MSG_SET_SIT_SUCCESS = 17;
    private final int MSG_SET_SIT_FAIL = 18;
    private final int MSG_READ_TURN_FAIL = 19;
    private final int MSG_SET_TURN_SUCCESS = 20;
    private final int MSG_SET_TURN_FAIL = 21;
    private final int MSG_READ_DISTURB_FAIL = 22;
    private final int MSG_SET_DISTURB_SUCCESS = 23;
    private final int MSG_SET_DISTURB_FAIL = 24;
    private final int MSG_READ_LIGHT_FAIL = 25;
    private final int MSG_SET_LIGHT_SUCCESS = 26;
    private final int MSG_SET_LIGHT_FAIL = 27;
    private final int MSG_READ_LIGHT_TIME_FAIL = 28;
    private final int MSG_SET_LIGHT_TIME_SUCCESS = 29;
    private final int MSG_SET_LIGHT_TIME_FAIL = 30;
    private final int MSG_ALARM = 31;
    private final int MSG_FIND_DEVICE_SUCCESS = 32;
    private final int MSG_FIND_DEVICE_FAIL = 33;
    private final int MSG_CHECK_NOTIFY_FAIL = 34;
    private final int MSG_READ_HR_PARAM_FAIL = 35;
    private final int MSG_SET_HR_PARAM_SUCCESS = 36;
    private final int MSG_SET_HR_PARAM_FAIL = 37;
    private final int MSG_READ_HOME_PAGER_FAIL = 38;
    private final int MSG_SET_HOME_PAGER_SUCCESS = 39;
    private final int MSG_SET_HOME_PAGER_FAIL = 40;
    private final int MSG_UNIT_FAIL = 41;
    private final int MSG_UNIT_SUCCESS = 42;
    private final int MSG_GOAL_FAIL = 43;
    private final int MSG_GOAL_SUCCESS = 44;
    private final int MSG_TODAY_STEP = 47;
    private final int MSG_LOGIN = 50;
    private final int MSG_HEALTH_DATA_FAIL2 = 56;
    private final int MSG_SLEEP_FAIL = 57;
    private final int MSG_SLEEP_SUCCESS = 58;
    private final int MSG_SET_SLEEP_ADJUST = 59;
    private final int MSG_SYNC_DATA_NOT_FULL = 60;
    private final int MSG_HEALTH_DATA_SUCCESS2 = 76;
    private final int MSG_SET_HR_FAIL = 79;
    private final int MSG_SET_HR_SUCCESS = 80;
    private final int MSG_READ_BP2_CONTROL_FAIL = 84;
    private final int MSG_READ_BP2_CONTROL_SUCCESS = 85;
    private final int MSG_READ_BP2_CONTROL_RSP = 86;
    private final int MSG_MUSIC_PLAY = 87;
    private final int MSG_MUSIC_PAUSE = 88;
    private final int MSG_MUSIC_TOGGLE = 89;
    private final int MSG_MUSIC_PRE = 90;
    private final int MSG_MUSIC_NEXT = 91;
    private final int MSG_MUSIC_UP = 92;
    private final int MSG_MUSIC_DOWN = 93;
    private final int MSG_SILENCE_UPGRADE_FAIL = 94;
    private final int MSG_SILENCE_UPGRADE_SUCCESS = 95;
    private final int MSG_MUSIC_STATUS_FAIL = 98;
    private final int MSG_MUSIC_STATUS_SUCCESS = 99;
    private final int MSG_CHECK_SILENCE_STATUS_FAIL = 101;
    private final int MSG_CHECK_SILENCE_STATUS_SUCCESS = 102;
    private final int MSG_SYNC_TIME_SUCCESS = 103;
    private final int MSG_SYNC_TIME_FAIL = 104;
    private final int MSG_READ_RATE_REMINDER_FAIL = 105;
    private final int MSG_SET_RATE_REMINDER_FAIL = 106;
    private final int MSG_SET_RATE_REMINDER_SUCCESS = 107;
    private final int MSG_MAC_FAIL = 108;
    private BatteryListener batteryListener;
    /**
     * Last today summary from onTodayAdjust, handed to todayStepListener by queryLocalTotal. It
     * stays null until the band first answers sendTodayAdjustRequest.
     */
    private ApplicationLayerTodayAdjustPacket todayAdjustPacket;
    /**
     * BP readings gathered across all onBpList calls of one sync. onSyncDataBegin empties it;
     * checkData sorts and groups it.
     */
    private List<ApplicationLayerBpListItemPacket> bpTotalList;
    private OptListener goalListener;
    private FindPhoneListener findPhoneListener;
    private HomeStyleListener homeStyleListener;
    private ScreenLightListener screenLightListener;
    /**
     * Store read back by date: checkData and todaySleepAdjust load sleep and sport data from it,
     * and dearSport loads heart-rate data.
     */
    private GlobalGreenDAO globalGreenDAO;
    /**
     * SpO2 packets of the current sync. onSyncDataBegin clears the list, and the end of checkData
     * hands it whole to onSpo2List.
     */
    private List<ApplicationLayerSpo2Packet> spo2Packets;

    /**
     * Restarts the sync watchdog, so the timeout counts from the latest packet. Callers set
     * healthDataReceived to true before calling, and this method sets it back to false after
     * scheduling. The timer fails the sync only if 15 s pass with no later packet and no
     * onSyncDataEnd, which sets both flags true. Example: packets at 0 s and 10 s with no end post
     * MSG_HEALTH_DATA_FAIL2 at 25 s. The method is synchronized so two callers cannot each replace
     * syncDataTimer while the other's timer stays scheduled.
     */
    private synchronized void scheduleCheckDataSync() {
        Log.i(tag, "scheduleCheckDataSync");
        if (syncDataTimer != null) {
            syncDataTimer.cancel();
            Log.i(tag, "cancel timer");
        }
        syncDataTimer = new Timer();
        // java.util.Timer runs the task on its own thread, so the task only checks the flags and
        // posts to the handler; it calls no listener itself.
        syncDataTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!syncEnd && !healthDataReceived) {
                    Log.i(tag, "sync health data time out");
                    handler.sendEmptyMessage(MSG_HEALTH_DATA_FAIL2);
                }
            }
        }, 15000);

        Log.i(tag, "schedule timer");
        // Cleared after scheduling, so the new timer sees progress only if onSyncDataEnd comes
        // before it fires.
        healthDataReceived = false;
    }

    /**
     * Must run after callback is assigned; the constructor calls it near its end for that reason.
     */
    private void initCallBack() {
        WristbandManager.getInstance(context).registerCallback(callback);
    }

    /**
     * Reached only through getInstance. MyHandler uses Handler's no-argument constructor, which
     * binds it to the calling thread's Looper. The first getInstance call must therefore come from
     * a thread that has a Looper, and all handler work runs on that thread.
     */
    private DeviceOptManager(Context context) {
        // The application context is kept, so the long-lived singleton holds no activity.
        this.context = context.getApplicationContext();
        connectListeners = new ArrayList<>();
        client = new BluetoothClient(this.context);
        handler = new MyHandler();
        // Every band-initiated event enters through this callback. Some methods call listeners
        // directly on the thread WristbandManager calls them on; others post to the handler. The
        // same listener can therefore be called on different threads depending on the event.
        callback = new WristbandManagerCallback() {


            @Override
            public void onConnectionStateChange(boolean b) {
                super.onConnectionStateChange(b);
                Log.i(tag, "onConnectionStateChange status = " + b);

                if (b) {
                    //连接成功后，延迟1s , 开始登录
                    handler.sendEmptyMessageDelayed(MSG_LOGIN, 1000);
                    // Set so that a later false state counts as a disconnect rather than a failed
                    // connect.
                    connectFlag = true;
                    if (connectListeners != null) {
                        for (ConnectListener listener : connectListeners) {
                            listener.onConnectSuccess();
                        }
                    }
                } else {
                    // Each connect listener hears onDisconnect if a connection had been up, or
                    // onConnectFail if it never came up. clearListener then drops the per-feature
                    // listeners, so after a reconnect each screen must call its read or set method
                    // again to be heard. Connect listeners stay registered.
                    if (connectListeners != null) {
                        for (ConnectListener listener : connectListeners) {
                            if(connectFlag){
                                Log.i(tag, "dis Connect");
                                listener.onDisconnect();
                            }else{
                                Log.i(tag, "connect Fail");
                                listener.onConnectFail();
                            }
                        }
                    }
                    connectFlag = false;
                    clearListener();
                }
            }

            @Override
            public void onLoginStateChange(int loginState) {
                super.onLoginStateChange(loginState);
                Log.i(tag, "onLoginStateChange state = " + loginState);
                // Login state 3 starts checkPwd with the unit flags stored by connectDevice.
                // Passing null adds no connect listener.
                if (loginState == 3) {
                    checkPwd(is24Model, isMetric, null);
                }
            }

            @Override
            public void onError(int status) {
                super.onError(status);
                Log.i(tag, "onError error = " + status);
                // Status 1 reports a failed connect and then closes the link through disconnect(),
                // which also runs clearListener. Status 2 only reports a bind error. Any other
                // status reports a disconnect and closes.
                if (status == 1) {
                    if (connectListeners != null) {
                        for (ConnectListener listener : connectListeners) {
                            listener.onConnectFail();
                        }
                    }
                    disconnect();

                } else if (status == 2) {
                    if (connectListeners != null) {
                        for (ConnectListener listener : connectListeners) {
                            listener.onBindError();
                        }
                    }
                } else {
                    if (connectListeners != null) {
                        for (ConnectListener listener : connectListeners) {
                            listener.onDisconnect();
                        }
                    }
                    disconnect();
                }
            }

            @Override
            public void onStepDataReceiveIndication(ApplicationLayerStepPacket packet) {
                super.onStepDataReceiveIndication(packet);
                Log.i(tag, "onStepDataReceiveIndication ");
                // The flag is set before scheduleCheckDataSync, which clears it again. The item
                // loop only counts and logs; checkData later reads step data from GlobalGreenDAO,
                // not from these packets.
                healthDataReceived = true;
                scheduleCheckDataSync();
                if (packet != null) {
                    Log.i(tag, "packet  date = " + packet.getYear() + ":" + packet.getMonth() +
                            ":" + packet.getDay());
                    for (ApplicationLayerStepItemPacket item : packet.getStepsItems()) {
                        Log.i(tag, "item  = " + item.toString());
                        stepCount++;
                        dataCount++;
                    }
                }
            }

            @Override
            public void onSportDataReceiveIndication(ApplicationLayerSportPacket packet) {
                super.onSportDataReceiveIndication(packet);
                Log.i(tag, "onSportDataReceiveIndication ");
                // Sport packets restart the watchdog like step packets, and each sport item counts
                // towards dataCount.
                healthDataReceived = true;
                scheduleCheckDataSync();
                if (packet != null) {
                    for (ApplicationLayerSportItemPacket item : packet.getSportItems()) {
                        Log.i(tag, "item = " + item.toString());
                        sportCount++;
                        dataCount++;
                    }
                }
                if (packet != null) {
                    // dearSport runs on the handler thread 4 s later. It turns the packet's
                    // sessions into SportInfo records and reads that day's heart-rate data from
                    // GlobalGreenDAO. The packet is captured by the Runnable and is used as is at
                    // that time.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dearSport(packet);
                        }
                    }, 4000);

                }
            }

            @Override
            public void onSleepDataReceiveIndication(ApplicationLayerSleepPacket packet) {
                super.onSleepDataReceiveIndication(packet);
                Log.i(tag, "onSleepDataReceiveIndication ");
                // Sleep items are counted for the completeness check. The sleep values themselves
                // are read back from storage by checkData and todaySleepAdjust.
                healthDataReceived = true;
                scheduleCheckDataSync();
                if (packet != null) {
                    Log.i(tag, "packet  date = " + packet.getYear() + ":" + packet.getMonth() +
                            ":" + packet.getDay());
                    for (ApplicationLayerSleepItemPacket item : packet.getSleepItems()) {
                        Log.i(tag, "item  = " + item.toString());
                        sleepCount++;
                        dataCount++;
                    }
                }
            }

            @Override
            public void onHrpContinueParamRsp(boolean b) {
                super.onHrpContinueParamRsp(b);
                Log.i(tag, "onHrpContinueParamRsp enable = " + b);
                if (hrDetectListener != null) {
                    HrDetect hrDetect = new HrDetect();
                    hrDetect.setOpen(b);
                    // The reply carries only on or off, so the interval is always reported as 1
                    // here, whatever the band is set to.
                    hrDetect.setInterval(1);
                    hrDetectListener.onSuccess(hrDetect);
                }
            }

            @Override
            public void onBpContinueParamRsp(boolean b) {
                super.onBpContinueParamRsp(b);
                Log.i(tag, "onBpContinueParamRsp enable = " + b);
                // Answers readBpDetect directly on the callback's thread, with only the open flag
                // set on a new packet.
                if (bpControlListener != null) {
                    ApplicationLayerBp2ControlPacket rsp = new ApplicationLayerBp2ControlPacket();
                    rsp.setOpen(b);
                    bpControlListener.onSuccess(rsp);
                }
            }

            @Override
            public void onAlarmsDataReceive(ApplicationLayerAlarmsPacket packet) {
                super.onAlarmsDataReceive(packet);
                Log.i(tag, "onAlarmsDataReceive");
                // With no alarmListener the packet is ignored and alarmConfigs keeps its previous
                // contents.
                if (alarmListener != null) {
                    List<AlarmConfig> configs = new ArrayList<>();
                    if (packet != null) {
                        List<ApplicationLayerAlarmPacket> items = packet.getAlarms();
                        if (items != null && items.size() > 0) {
                            for (int i = 0; i < items.size(); i++) {
                                ApplicationLayerAlarmPacket item = items.get(i);
                                AlarmConfig config = new AlarmConfig();
                                config.setAlarmId(item.getId());
                                config.setAlarmHour(item.getHour());
                                config.setAlarmMinute(item.getMinute());
                                byte repeat = item.getDayFlags();
                                // A day-flag byte of 0 marks a one-time alarm: no repeat days, and
                                // a date taken from the packet, whose year counts from 2000.
                                // Example: year 24, month 3, day 7 gives "2024-03-07".
                                if (repeat == 0) {
                                    config.setRepeatStatus("0000000");
                                    int year = item.getYear();
                                    int month = item.getmMonth();
                                    int day = item.getDay();
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(year + 2000 + "-");
                                    if (month > 9) {
                                        sb.append(month + "-");
                                    } else {
                                        sb.append("0" + month + "-");
                                    }
                                    if (day > 9) {
                                        sb.append(day);
                                    } else {
                                        sb.append("0" + day);
                                    }
                                    config.setUnRepeatDate(sb.toString());
                                } else {
                                    // Repeating alarms get the placeholder date "0000-00-00",
                                    // which syncAlarm turns into today's date when it writes the
                                    // list back.
                                    config.setUnRepeatDate("0000-00-00");
                                    config.setRepeatStatus(parseRepeat(repeat));
                                }
                                // The packet carries no on/off state or label, so every alarm read
                                // back is marked open with an empty label.
                                config.setOpen(true);
                                config.setLabel("");
                                configs.add(config);
                            }
                        }
                    }
                    Alarm alarm = new Alarm();
                    alarm.setStatus(OptStatus.READ_SUCCESS);
                    alarm.setAlarms(configs);
                    // The list just read becomes the working copy that addAlarm, modifyAlarm and
                    // deleteAlarm edit next.
                    alarmConfigs = configs;
                    alarmListener.onAlarm(alarm);
                }
            }

            @Override
            public void onNotifyModeSettingReceive(ApplicationLayerNotifyPacket notifyPacket) {
                super.onNotifyModeSettingReceive(notifyPacket);
                Log.i(tag, "onNotifyModeSettingReceive " + notifyPacket.toString());
                // Every connect listener gets the band's notification switches, both when checkPwd
                // asked for them and when the band sends them on its own.
                if (connectListeners != null) {
                    for (ConnectListener listener : connectListeners) {
                        listener.onSocial(notifyPacket);
                    }
                }
            }

            @Override
            public void onLongSitSettingReceive(ApplicationLayerSitPacket packet) {
                super.onLongSitSettingReceive(packet);
                Log.i(tag, "onLongSitSettingReceive " + packet.toString());
                if (longSeatListener != null) {
                    longSeatListener.onLongSeat(packet);
                }
            }

            @Override
            public void onTurnOverWristSettingReceive(boolean b) {
                super.onTurnOverWristSettingReceive(b);
                Log.i(tag, "onTurnOverWristSettingReceive mode = " + b);
                if (nightTurnListener != null) {
                    nightTurnListener.onNightTurn(b);
                }
            }

            @Override
            public void onTakePhotoRsp() {
                super.onTakePhotoRsp();
                Log.i(tag, "onTakePhotoRsp");
                if (takePhotoListener != null) {
                    takePhotoListener.onTakePhoto();
                }
            }

            @Override
            public void onBatteryRead(int level) {
                super.onBatteryRead(level);
                Log.i(tag, "onBatteryRead value = " + level);
                batteryValue = level;
                // Buckets 20 points wide: 100 and above gives 5, 80 to 99 gives 4, 20 to 39 gives
                // 1, below 20 gives 0. Example: 85 gives 4 and 19 gives 0.
                if (level >= 100) {
                    battery = 5;
                } else if (level >= 80) {
                    battery = 4;
                } else if (level >= 60) {
                    battery = 3;
                } else if (level >= 40) {
                    battery = 2;
                } else if (level >= 20) {
                    battery = 1;
                } else {
                    battery = 0;
                }
                // The charge state passed along is the last one from onChargeStatus, not a value
                // read with this level.
                if (batteryListener != null) {
                    batteryListener.onBatteryChange(batteryStatus, battery);
                }

            }

            @Override
            public void onEndCall() {
                super.onEndCall();
                Log.i(tag, "onEndCall");
                if (controlPhoneListener != null) {
                    controlPhoneListener.onReject();
                }
            }

            @Override
            public void onAcceptCall() {
                super.onAcceptCall();
                Log.i(tag, "onAcceptCall");
                if (controlPhoneListener != null) {
                    controlPhoneListener.onAccept();
                }
            }

            @Override
            public void onSos() {
                super.onSos();
                Log.i(tag, "onSos");
                if (controlPhoneListener != null) {
                    controlPhoneListener.onSos();
                }
            }

            @Override
            public void onUnit(boolean b) {
                super.onUnit(b);
                Log.i(tag, "onUnit");
            }

            @Override
            public void onDisturb(ApplicationLayerDisturbPacket packet) {
                super.onDisturb(packet);
                if (readDisturbListener != null) {
                    readDisturbListener.onDisturb(packet);
                }
            }

            @Override
            public void onScreenLightDuration(int duration) {
                super.onScreenLightDuration(duration);
                Log.i(tag, "onScreenLightDuration");
                if (screenLightTimeListener != null) {
                    screenLightTimeListener.onScreenLightTime(duration);
                }
            }

            @Override
            public void onSyncDataBegin(ApplicationLayerBeginPacket packet) {
                super.onSyncDataBegin(packet);
                // Kept for onSyncDataEnd. It stays null when no begin packet arrives, which leads
                // the end handling into the unverifiable branch.
                beginPacket = packet;
                if (packet != null) {
                    Log.i(tag, "onSyncDataBegin packet = " + packet.toString());
                } else {
                    Log.i(tag, "onSyncDataBegin");
                }
                // Marks a sync as running: syncEnd false lets the watchdog fail it.
                // healthDataReceived is set true here and cleared again by scheduleCheckDataSync.
                syncEnd = false;
                healthDataReceived = true;
                // Readings left from an earlier sync are dropped here, so checkData groups only
                // this sync's BP and SpO2 data.
                if (bpTotalList == null) {
                    bpTotalList = new ArrayList<>();
                } else {
                    bpTotalList.clear();
                }
                if(spo2Packets == null){
                    spo2Packets = new ArrayList<>();
                }else{
                    spo2Packets.clear();
                }
                scheduleCheckDataSync();
            }

            @Override
            public void onSyncDataEnd(ApplicationLayerTodaySumSportPacket packet) {
                super.onSyncDataEnd(packet);
                Log.i(tag, "onSyncDataEnd");
                // With both flags true, any pending watchdog finds nothing to fail.
                syncEnd = true;
                healthDataReceived = true;
                // Asks for today's totals. The answer comes back through onTodayAdjust, which
                // feeds todayStepListener.
                WristbandManager.getInstance(context).sendTodayAdjustRequest();
                Log.i(tag, "dataCount = " + dataCount + "stepCount = " + stepCount + "sleepCount = " + sleepCount
                        + "rateCount = " + rateCount + "bpCount = " + bpCount + "spo2Count = " + spo2Count
                        + "tempCount = " + tempCount + "sportCount = " + sportCount);
                if (beginPacket != null) {
                    // The sync counts as full once the items counted reach the total announced at
                    // begin. Example: a total of 120 with 118 counted takes the not-full branch.
                    if (dataCount >= beginPacket.getTotalCount()) {
                        Log.i(tag, "receive data full");
                        if (healthDataListener != null) {
                            healthDataListener.onHrComplete();
                            checkData();
                            // Completion is posted 4 s later and the sleep adjustment 1 s after
                            // that. Both are queued only when healthDataListener is set, so a sync
                            // without a listener ends with no setSyncDataEnd and no sleep
                            // adjustment.
                            handler.sendEmptyMessageDelayed(MSG_HEALTH_DATA_SUCCESS, 4000);
                            handler.sendEmptyMessageDelayed(MSG_SET_SLEEP_ADJUST, 5000);
                        }
                    } else {
                        Log.i(tag, "receive data not full");
                        if (healthDataListener != null) {
                            healthDataListener.onHrComplete();
                            checkData();
                            // The not-full case posts MSG_HEALTH_DATA_SUCCESS2, which adds
                            // onDataLost and skips setSyncDataEnd and the sleep adjustment.
                            handler.sendEmptyMessageDelayed(MSG_HEALTH_DATA_SUCCESS2, 4000);
                        }

                    }
                } else {
                    // Without a begin packet there is no total to compare against, so the sync is
                    // treated as full.
                    Log.i(tag, "receive data check not support");
                    if (healthDataListener != null) {
                        healthDataListener.onHrComplete();
                        checkData();
                        handler.sendEmptyMessageDelayed(MSG_HEALTH_DATA_SUCCESS, 4000);
                        handler.sendEmptyMessageDelayed(MSG_SET_SLEEP_ADJUST, 5000);
                    }
                }
            }

            @Override
            public void onHomePager(ApplicationLayerScreenStylePacket packet) {
                super.onHomePager(packet);
                Log.i(tag, "onHomePager " + packet.toString());
                if (homeStyleListener != null) {
                    homeStyleListener.onHomeStyle(packet);
                }
            }

            @Override
            public void onChargeStatus(int i) {
                super.onChargeStatus(i);
                Log.i(tag, "onChargeStatus " + i);
                // Stored before notifying, so a later readBattery and onBatteryRead report the
                // same state.
                batteryStatus = i;
                if (batteryListener != null) {
                    batteryListener.onBatteryChargeState(batteryStatus);
                }
            }

            @Override
            public void onDeviceInfo(ApplicationLayerDeviceInfoPacket packet) {
                super.onDeviceInfo(packet);
                Log.i(tag, "onDeviceInfo " + packet.toString());
                // Device info and function lists reach connect listeners 1.5 s after arrival,
                // through the handler. The packet is unpacked at that point, not on arrival.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (connectListeners != null) {
                            for (ConnectListener listener : connectListeners) {
                                listener.onDeviceInfo(packet.getDeviceInfoPacket());
                                listener.onDeviceFunction(packet.getFunctionPacket());
                            }
                        }
                    }
                }, 1500);
            }

            @Override
            public void onHrpParams(ApplicationLayerHrpParamsPacket packet) {
                super.onHrpParams(packet);
                Log.i(tag, "onHrpParams");
            }

            @Override
            public void onScreenLight(int light) {
                super.onScreenLight(light);
                Log.i(tag, "onScreenLight");
                if (screenLightListener != null) {
                    screenLightListener.onScreenLight(light);
                }
            }

            @Override
            public void onFindPhone() {
                super.onFindPhone();
                if (findPhoneListener != null) {
                    findPhoneListener.onFindPhone();
                }
            }

            @Override
            public void onRateList(ApplicationLayerRateListPacket packet) {
                super.onRateList(packet);
                Log.i(tag, "on Rate List");
                // Rate packets restart the watchdog but do not add to dataCount.
                healthDataReceived = true;
                scheduleCheckDataSync();
                if (healthDataListener != null) {
                    List<RateInfo> infos = new ArrayList<>();
                    // Rate items are converted straight away rather than read back from storage.
                    // Each item's minutes since midnight split into hour and minute. Example: year
                    // 24, month 5, day 9 and 615 minutes give "2024-05-09 10:15". Date and time
                    // are stored as whole seconds: the millisecond value from DateUtil divided by
                    // 1000.
                    List<ApplicationLayerRateItemPacket> items = packet.getRateList();
                    for (ApplicationLayerRateItemPacket item : items) {
                        RateInfo rateInfo = new RateInfo();
                        int year = item.getYear() + 2000;
                        int month = item.getMonth();
                        int day = item.getDay();
                        String date = getTwoStr(year) + "-" + getTwoStr(month) + "-" + getTwoStr(day);
                        int minutes = item.getMinutes();
                        int hour = minutes / 60;
                        int minute = minutes % 60;
                        String time = date + " " + getTwoStr(hour) + ":" + getTwoStr(minute);
                        rateInfo.setDate((int) (DateUtil.getDate(date) / 1000));
                        rateInfo.setTime((int) (DateUtil.getTime(time) / 1000));
                        rateInfo.setRate(item.getValue());
                        infos.add(rateInfo);
                    }
                    healthDataListener.onRateDataList(infos);
                }
            }

            @Override
            public void onTodayAdjust(ApplicationLayerTodayAdjustPacket packet) {
                super.onTodayAdjust(packet);
                Log.i(tag, "on today adjust" + packet.toString());
                // Kept for later syncTodayStep calls, and also pushed now if todayStepListener is
                // set.
                todayAdjustPacket = packet;
                queryLocalTotal();
            }

            @Override
            public void onBpList(ApplicationLayerBpListPacket bpListPacket) {
                super.onBpList(bpListPacket);
                Log.i(tag, "onBpList");
                List<ApplicationLayerBpListItemPacket> items = bpListPacket.getBpListItemPackets();
                if (bpTotalList == null) {
                    bpTotalList = new ArrayList<>();
                }
                // Readings are only collected here; the grouping into 10-minute slots waits for
                // checkData at sync end.
                bpTotalList.addAll(items);
                for (ApplicationLayerBpListItemPacket item : items) {
                    Log.i(tag, item.toString());
                }
            }

            @Override
            public void onBp2Control(ApplicationLayerBp2ControlPacket packet) {
                super.onBp2Control(packet);
            }

            @Override
            public void onEarStatus(ApplicationLayerEarStatusPacket packet) {
                super.onEarStatus(packet);
                Log.i(tag, "onEarStatus " + packet.toString());
                // Cached only; queryEarStatus reads these fields, and no listener is called.
                bindState = packet.getBindState();
                pairState = packet.getPairState();
            }

            @Override
            public void onMusicPlay() {
                super.onMusicPlay();
                Log.i(tag, "onMusicPlay");
                // Music commands pass through the handler, so controlPhoneListener runs on the
                // handler thread for them. Call and SOS events above call it directly on the
                // callback thread.
                handler.sendEmptyMessage(MSG_MUSIC_PLAY);
            }

            @Override
            public void onMusicPause() {
                super.onMusicPause();
                Log.i(tag, "onMusicPause");
                handler.sendEmptyMessage(MSG_MUSIC_PAUSE);
            }

            @Override
            public void onMusicToggle() {
                super.onMusicToggle();
                Log.i(tag, "onMusicToggle");
                handler.sendEmptyMessage(MSG_MUSIC_TOGGLE);
            }

            @Override
            public void onMusicPre() {
                super.onMusicPre();
                Log.i(tag, "onMusicPre");
                handler.sendEmptyMessage(MSG_MUSIC_PRE);
            }

            @Override
            public void onMusicNext() {
                super.onMusicNext();
                Log.i(tag, "onMusicNext");
                handler.sendEmptyMessage(MSG_MUSIC_NEXT);
            }

            @Override
            public void onMusicVolumeUp() {
                super.onMusicVolumeUp();
                Log.i(tag, "onMusicVolumeUp");
                handler.sendEmptyMessage(MSG_MUSIC_UP);
            }

            @Override
            public void onMusicVolumeDown() {
                super.onMusicVolumeDown();
                Log.i(tag, "onMusicVolumeDown");
                handler.sendEmptyMessage(MSG_MUSIC_DOWN);
            }

            @Override
            public void onSilenceUpgradeModel(int model) {
                super.onSilenceUpgradeModel(model);
                // The model is boxed into msg.obj, and the handler unboxes it, so obj must stay an
                // Integer.
                Message msg = new Message();
                msg.what = MSG_SILENCE_UPGRADE_SUCCESS;
                msg.obj = model;
                handler.sendMessage(msg);
            }

            @Override
            public void onSilenceOtaStatus(int status) {
                super.onSilenceOtaStatus(status);
                Log.i(tag, "onSilenceOtaStatus =" + status);
                // Same boxing rule as the upgrade model; the status reaches
                // silenceOtaStatusListener on the handler thread.
                Message msg = new Message();
                msg.what = MSG_CHECK_SILENCE_STATUS_SUCCESS;
                msg.obj = status;
                handler.sendMessage(msg);
            }

            @Override
            public void onSpo2DataReceive(ApplicationLayerSpo2Packet packet) {
                super.onSpo2DataReceive(packet);
                Log.i(tag, "onSpo2DataReceive =" + packet.toString());
                // SpO2 packets are kept for checkData and restart the watchdog; they do not add
                // to dataCount.
                if (spo2Packets == null) {
                    spo2Packets = new ArrayList<>();
                }
                spo2Packets.add(packet);
                healthDataReceived = true;
                scheduleCheckDataSync();
            }

            @Override
            public void onSportDataCmdRateReminderRsp(ApplicationLayerRateReminderControlPacket packet) {
                super.onSportDataCmdRateReminderRsp(packet);
                Log.i(tag, "onSportDataCmdRateReminderRsp =" + packet);
                // Answers both readRateReminder and the band's own reports, directly on the
                // callback thread.
                if(rateReminderListener != null){
                    rateReminderListener.onValue(packet);
                }
            }

            @Override
            public void onEarMac(ApplicationLayerEarMacPacket packet) {
                super.onEarMac(packet);
                Log.i(tag, "onEarMac =" + packet.toString());
                // A successful address reaches earAddressListener directly. A request that could
                // not be sent goes through MSG_MAC_FAIL instead.
                if(earAddressListener != null){
                    earAddressListener.onSuccess(packet.getMacAddress());
                }
            }
        };
        initCallBack();
        globalGreenDAO = GlobalGreenDAO.getInstance();
    }

    /**
     * Builds today's sleep summary from stored data and writes it to the band. It needs more than
     * two filtered points. Each point lasts until the next point's axis minute; the last point
     * lasts until the first awake record after it in the unfiltered list, if one is found. Light
     * and deep minutes add to sleep time, while wake points are only counted. Example: light at
     * axis 0, deep at 50, and a final light point at 130 with an awake record at 190 give light 50
     * + 60 = 110 and deep 80.
     */
    private void todaySleepAdjust() {
        Log.i(tag, "todaySleepAdjust");
        String today = DateUtil.getTodayDate();
        long todayData = DateUtil.getDate(today);
        int year = DateUtil.getYear(todayData);
        int month = DateUtil.getMonth(todayData);
        int day = DateUtil.getDay(todayData);
        Log.i(tag, " year = " + year + " month = " + month + " day = " + day);
        //在有效时间段筛选出所需时间段的数据
        List sleepDatas = SleepFilter.filter(year, month, day, globalGreenDAO.loadSleepDataByDateSpec(year, month, day));
        //筛选开始和结束边缘数据
        List<SleepFilterData> sleepFilterDatas = SleepFilter.filterBeginAndEnd(sleepDatas);
        TodaySleep sleepInfo = new TodaySleep();
        // Two points or fewer give an all-zero summary, which is still sent to the band.
        if (sleepFilterDatas != null && sleepFilterDatas.size() > 2) {
            Log.i(tag, "sleep size = " + sleepFilterDatas.size());
            int lightSleepTimes = 0;
            int deepSleepTimes = 0;
            int wakeTimes = 0;
            int sleepDuration = 0;
            int fallAsleepMinute = 0;
            int wakeMinute = 0;

            List<SleepDurationInfo> sleepDurationInfos = new ArrayList<>();

            for (int i = 0; i < sleepFilterDatas.size(); i++) {
                SleepFilterData data = sleepFilterDatas.get(i);
                Log.i(tag, "sleep data  = " + data.toString());
                int mode = data.getMode();
                int minute = data.getMinutesAxes();

                int duration = 0;
                if (i == 0) {
                    fallAsleepMinute = data.getMinutes();
                    //第一条数据的时长
                    duration = sleepFilterDatas.get(i + 1).getMinutesAxes() - minute;
                } else if (i == sleepFilterDatas.size() - 1) {
                    //获取最后一条数据，在原睡眠数据中最后一个醒来状态时间段
                    int index = SleepFilter.getFirstAwakeIndex(sleepDatas, data.getMinutes());
                    // If no awake record is found, the last point keeps duration 0 and the wake-up
                    // minute falls back to the point's own minute.
                    if (index >= 0 && index < sleepDatas.size()) {
                        SleepFilterData realEndSleepData = (SleepFilterData) sleepDatas.get(index);
                        duration = realEndSleepData.getMinutesAxes() - minute;
                        wakeMinute = realEndSleepData.getMinutes();
                    } else {
                        wakeMinute = data.getMinutes();
                    }
                } else {
                    duration = sleepFilterDatas.get(i + 1).getMinutesAxes() - minute;
                }
                // Modes 1, 2 and 3 become codes 2, 3 and 4 in this list, while checkData uses 1, 2
                // and 3 for the same modes. Any other mode adds nothing.
                if (mode == 1) {
                    //浅睡眠
                    lightSleepTimes += duration;
                    sleepDuration += duration;
                    sleepDurationInfos.add(new SleepDurationInfo(2, duration));
                } else if (mode == 2) {
                    //深睡眠
                    deepSleepTimes += duration;
                    sleepDuration += duration;
                    sleepDurationInfos.add(new SleepDurationInfo(3, duration));

                } else if (mode == 3) {
                    //唤醒状态
                    wakeTimes++;
                    sleepDurationInfos.add(new SleepDurationInfo(4, duration));
                }
            }
            // The deep total goes in the second argument, the slot getSleepQuality2 calls
            // lightSleep. wakeTimes is the number of wake points, not minutes.
            int quality = getSleepQuality2(sleepDuration,deepSleepTimes,wakeTimes);
            sleepInfo.setLightMinutes(lightSleepTimes);
            sleepInfo.setDeepMinutes(deepSleepTimes);
            sleepInfo.setQuality(quality);
            // Axis minutes can run past midnight, so they are reduced to a minute of the day.
            // Example: 1500 becomes 60, that is 01:00.
            sleepInfo.setFallSleepMinute(fallAsleepMinute%1440);
            sleepInfo.setWakeUpMinute(wakeMinute%1440);
        } else {
            Log.i(tag, "sleep size = 0 ");
            sleepInfo.setLightMinutes(0);
            sleepInfo.setDeepMinutes(0);
            sleepInfo.setQuality(0);
            sleepInfo.setFallSleepMinute(0);
            sleepInfo.setWakeUpMinute(0);
        }

        Log.i(tag, "todaySleepAdjust = " + sleepInfo.toString());
        // Passing a new empty listener replaces sleepAdjustListener. A caller that used
        // setSleepAdjust earlier stops hearing results from then on.
        setSleepAdjust(sleepInfo, new SleepAdjustListener() {
            @Override
            public void onSendSuccess() {

            }

            @Override
            public void onSendFail() {

            }
        });
    }

    /**
     * Turns stored data into listener records after a sync, in three passes: sleep per day for
     * watchDay days counting back from today, this sync's BP readings in 10-minute slots, then
     * steps per day in half-hour slots. It calls healthDataListener without a null check, so the
     * field must be set; both callers in this class check it first. With watchDay 0 only the BP
     * pass can produce data, but all completion calls still fire.
     */
    private void checkData() {
        String todayDate = DateUtil.getTodayDate();
        Log.i(tag, "today = " + todayDate + "watchDay = "+ watchDay);
        // j = 0 is today, j = 1 yesterday, and so on back.
        for(int j = 0; j < watchDay; j++) {
            String date = DateUtil.getDateByDate(todayDate, -j);
            long todayData = DateUtil.getDate(date);
            int year = DateUtil.getYear(todayData);
            int month = DateUtil.getMonth(todayData);
            int day = DateUtil.getDay(todayData);
            Log.i(tag, " year = " + year + " month = " + month + " day = " + day);
            //在有效时间段筛选出所需时间段的数据
            List sleepDatas = SleepFilter.filter(year, month, day, globalGreenDAO.loadSleepDataByDateSpec(year, month, day));
            //筛选开始和结束边缘数据
            List<SleepFilterData> sleepFilterDatas = SleepFilter.filterBeginAndEnd(sleepDatas);

            if (sleepFilterDatas != null && sleepFilterDatas.size() > 2) {
                Log.i(tag, "sleep size = " + sleepFilterDatas.size());
                Log.i(tag, "sleep size = " + sleepFilterDatas.size());
                SleepInfo sleepInfo = new SleepInfo();
                List<SleepDurationInfo> sleepDurationInfos = new ArrayList<>();
                int lightSleepTimes = 0;
                int deepSleepTimes = 0;
                int wakeTimes = 0;
                int sleepDuration = 0;
                String sleepDown = "";
                String sleepUp = "";
                for (int i = 0; i < sleepFilterDatas.size(); i++) {
                    SleepFilterData data = sleepFilterDatas.get(i);
                    Log.i(tag, "sleep data  = " + data.toString());
                    int mode = data.getMode();
                    int minute = data.getMinutes();
                    // Minutes past 1440 mean after midnight, so the hour wraps with % 24 while the
                    // date string keeps the record's own date. Example: 1470 gives 00:30.
                    int hour = minute / 60 % 24;
                    minute %= 60;
                    int minuteAxes = data.getMinutesAxes();

                    int duration = 0;
                    // The first point's clock time becomes the fall-asleep string, and its
                    // duration runs to the next point's axis minute.
                    if (i == 0) {
                        sleepDown = getTwoStr(data.getYear()) + "-" + getTwoStr(data.getMonth()) +
                                "-" + getTwoStr(data.getDay()) + " " + getTwoStr(hour) + ":" + getTwoStr(minute);
                        //第一条数据的时长
                        duration = sleepFilterDatas.get(i + 1).getMinutesAxes() - minuteAxes;
                    } else if (i == sleepFilterDatas.size() - 1) {
                        //获取最后一条数据，在原睡眠数据中最后一个醒来状态时间段
                        int index = SleepFilter.getFirstAwakeIndex(sleepDatas, data.getMinutes());
                        // If an awake record is found, its clock time becomes the wake-up string.
                        // Otherwise the last point's own time is used and its duration stays 0.
                        if (index >= 0 && index < sleepDatas.size()) {
                            SleepFilterData realEndSleepData = (SleepFilterData) sleepDatas.get(index);
                            duration = realEndSleepData.getMinutesAxes() - minuteAxes;

                            int minutes = realEndSleepData.getMinutes();
                            int realHour = minutes / 60 % 24;
                            int realMin = minutes % 60;
                            sleepUp = getTwoStr(realEndSleepData.getYear()) + "-" + getTwoStr(realEndSleepData.getMonth()) +
                                    "-" + getTwoStr(realEndSleepData.getDay()) + " " + getTwoStr(realHour) + ":" + getTwoStr(realMin);
                        } else {
                            sleepUp = getTwoStr(data.getYear()) + "-" + getTwoStr(data.getMonth()) +
                                    "-" + getTwoStr(data.getDay()) + " " + getTwoStr(hour) + ":" + getTwoStr(minute);

                        }
                    } else {
                        duration = sleepFilterDatas.get(i + 1).getMinutesAxes() - minuteAxes;
                    }
                    // Light and deep minutes add to the sleep total. Wake points add a segment and
                    // a count, but no minutes.
                    if (mode == 1) {
                        //浅睡眠
                        lightSleepTimes += duration;
                        sleepDuration += duration;
                        sleepDurationInfos.add(new SleepDurationInfo(1, duration));
                    } else if (mode == 2) {
                        //深睡眠
                        deepSleepTimes += duration;
                        sleepDuration += duration;
                        sleepDurationInfos.add(new SleepDurationInfo(2, duration));

                    } else if (mode == 3) {
                        //唤醒状态
                        wakeTimes++;
                        sleepDurationInfos.add(new SleepDurationInfo(3, duration));
                    }
                }
                // Dates and times go out as whole seconds. Fall-asleep and wake-up are parsed back
                // from the strings built above.
                sleepInfo.setDate((int) (DateUtil.getDate(date) / 1000));
                sleepInfo.setTime((int) (DateUtil.getTime(date) / 1000));
                sleepInfo.setWakeUpTimes(wakeTimes);
                sleepInfo.setDeepDuration(deepSleepTimes);
                sleepInfo.setLightDuration(lightSleepTimes);
                sleepInfo.setDuration(sleepDuration);
                // Gson turns the segment list into a JSON array of SleepDurationInfo objects, in
                // segment order.
                sleepInfo.setSleepLines(new Gson().toJson(sleepDurationInfos));
                Log.i(tag, "sleepDown = " + sleepDown + "sleepUp = " + sleepUp);
                sleepInfo.setFallAsleep((int) (DateUtil.getTime(sleepDown) / 1000));
                sleepInfo.setWakeUp((int) (DateUtil.getTime(sleepUp) / 1000));
                int sleepQuality = getSleepQuality2(sleepDuration, deepSleepTimes, wakeTimes);
                sleepInfo.setQuality(sleepQuality);
                Log.i(tag, "sleep data = " + sleepInfo.toString());
                // One call per day that has more than two points; other days are skipped with only
                // a log line.
                healthDataListener.onSleepDataChange(sleepInfo);
            } else {
                Log.i(tag, "sleep size = 0 ");
            }
        }
        // Sent once after all days, even when no day had data.
        healthDataListener.onSleepDataComplete();
        // With no BP readings in this sync, neither onBpDataList nor onBpComplete is called.
        if (bpTotalList != null && bpTotalList.size() > 0) {
            // Sorting by full timestamp puts readings in time order, so the slot loop below only
            // moves forward.
            Collections.sort(bpTotalList, new Comparator<ApplicationLayerBpListItemPacket>() {

                @Override
                public int compare(ApplicationLayerBpListItemPacket o1, ApplicationLayerBpListItemPacket o2) {
                    int year1 = o1.getmYear() + 2000;
                    int month1 = o1.getmMonth();
                    int day1 = o1.getmDay();
                    int minute = o1.getmMinutes();
                    int hour1 = minute / 60;
                    minute %= 60;
                    long thisTime = DateUtil.getTime(year1 + "-" + getTwoStr(month1) + "-" + getTwoStr(day1)
                            + " " + getTwoStr(hour1) + ":" + getTwoStr(minute));

                    int year2 = o2.getmYear() + 2000;
                    int month2 = o2.getmMonth();
                    int day2 = o2.getmDay();
                    int minute2 = o2.getmMinutes();
                    int hour2 = minute2 / 60;
                    minute2 %= 60;
                    long nextTime = DateUtil.getTime(year2 + "-" + getTwoStr(month2) + "-" + getTwoStr(day2)
                            + " " + getTwoStr(hour2) + ":" + getTwoStr(minute2));
                    return Long.compare(thisTime, nextTime);
                }
            });

            List<BpInfo> bpDataList = new ArrayList<>();

            long time = DateUtil.getCurTime();
            int todayYear = DateUtil.getYear(time);
            int todayMonth = DateUtil.getMonth(time);
            int todayDay = DateUtil.getDay(time);
            int currentHour = DateUtil.getHour(time);
            int currentMinutes = DateUtil.getMinute(time);
            // The current 10-minute group within the hour. Example: 10:14 gives group 1, so a
            // 10:10 slot today counts as still running.
            int currentGroup = currentMinutes / 10;


            // Running slot state; startYear 0 means no slot is open yet. Each further reading in
            // the same slot is averaged with the running value, not with all readings, so later
            // readings weigh more. Example: systolic 120, 130 and 140 give 125, then (125 + 140) /
            // 2 = 132.
            int startTimeMinute = 0;
            int startYear = 0;
            int startMonth = 0;
            int startDay = 0;
            int startHour = 0;
            int startHighValue = 0;
            int startLowValue = 0;

            //按10分钟分组求平均，当前未结束的分组不上报
            for (ApplicationLayerBpListItemPacket item : bpTotalList) {
                int year = item.getmYear() + 2000;
                int month = item.getmMonth();
                int day = item.getmDay();
                int minutes = item.getmMinutes();
                int hour = minutes / 60;
                minutes %= 60;

                if (startYear == 0) {
                    // The slot start is rounded down to ten minutes: a reading at 10:07 opens the
                    // 10:00 slot.
                    startTimeMinute = minutes / 10 * 10;
                    startYear = year;
                    startMonth = month;
                    startDay = day;
                    startHour = hour;
                    startHighValue = item.getmHighValue();
                    startLowValue = item.getmLowValue();
                } else {

                    // A later year, month, day or hour closes the open slot. The closed slot is
                    // emitted unless it is the still-running one, and a new slot opens at this
                    // reading.
                    if (year > startYear || month > startMonth || day > startDay || hour > startHour) {
                        // A slot is held back only if it lies in the current hour of today and its
                        // 10-minute group is not earlier than the current group.
                        if (startYear != todayYear || startMonth != todayMonth || startDay != todayDay ||
                                startHour != currentHour || startTimeMinute / 10 < currentGroup) {

                            String dateStr = getTwoStr(startYear) + "-" + getTwoStr(startMonth) + "-" + getTwoStr(startDay);
                            long startDate = DateUtil.getDate(dateStr);
                            long startTime = DateUtil.getTime(dateStr+ " " + getTwoStr(startHour) + ":" +getTwoStr(startTimeMinute));
                            BpInfo bpInfo = new BpInfo();
                            bpInfo.setDate((int) (startDate / 1000));
                            bpInfo.setTime((int) (startTime / 1000));
                            bpInfo.setSystolicBP(startHighValue);
                            bpInfo.setDiastolicBP(startLowValue);
                            bpDataList.add(bpInfo);
                        }
                        // The new slot starts from this reading's own values rather than an
                        // average.
                        startTimeMinute = minutes / 10 * 10;
                        startHighValue = item.getmHighValue();
                        startLowValue = item.getmLowValue();
                        startYear = year;
                        startMonth = month;
                        startDay = day;
                        startHour = hour;
                    } else {
                        Log.i(tag, "min = " + minutes + "preMin" + startTimeMinute);
                        // Same hour and at most 9 minutes after the slot start means the reading
                        // merges. Example: in the 10:00 slot a reading at 10:09 merges, and 10:10
                        // opens a new slot.
                        if (minutes - startTimeMinute <= 9) {
                            startHighValue = (int) ((startHighValue + item.getmHighValue()) / 2f);
                            startLowValue = (int) ((startLowValue + item.getmLowValue()) / 2f);
                        } else {
                            if (startYear != todayYear || startMonth != todayMonth || startDay != todayDay ||
                                    startHour != currentHour || startTimeMinute / 10 < currentGroup) {
                                String dateStr = getTwoStr(startYear) + "-" + getTwoStr(startMonth) + "-" + getTwoStr(startDay);
                                long startDate = DateUtil.getDate(dateStr);
                                long startTime = DateUtil.getTime(dateStr+ " " + getTwoStr(startHour) + ":" +getTwoStr(startTimeMinute));
                                BpInfo bpInfo = new BpInfo();
                                bpInfo.setDate((int) (startDate / 1000));
                                bpInfo.setTime((int) (startTime / 1000));
                                bpInfo.setSystolicBP(startHighValue);
                                bpInfo.setDiastolicBP(startLowValue);
                                bpDataList.add(bpInfo);
                            }
                            startTimeMinute = minutes / 10 * 10;
                            startHighValue = item.getmHighValue();
                            startLowValue = item.getmLowValue();
                            startYear = year;
                            startMonth = month;
                            startDay = day;
                            startHour = hour;
                        }
                    }
                }
            }
            // The last open slot is emitted after the loop under the same rule. Example: at 10:14
            // a 10:10 slot from today is held back while the 10:00 slot is sent. Held-back
            // readings do not carry over, because onSyncDataBegin clears the list.
            if (startYear > 0) {
                if (startYear != todayYear || startMonth != todayMonth || startDay != todayDay ||
                        startHour != currentHour || startTimeMinute / 10 < currentGroup) {
                    String dateStr = getTwoStr(startYear) + "-" + getTwoStr(startMonth) + "-" + getTwoStr(startDay);
                    long startDate = DateUtil.getDate(dateStr);
                    long startTime = DateUtil.getTime(dateStr+ " " + getTwoStr(startHour) + ":" +getTwoStr(startTimeMinute));
                    BpInfo bpInfo = new BpInfo();
                    bpInfo.setDate((int) (startDate / 1000));
                    bpInfo.setTime((int) (startTime / 1000));
                    bpInfo.setSystolicBP(startHighValue);
                    bpInfo.setDiastolicBP(startLowValue);
                    bpDataList.add(bpInfo);
                }
            }
            // onBpDataList can receive an empty list when every slot was held back.
            healthDataListener.onBpDataList(bpDataList);
            healthDataListener.onBpComplete();
        }

        // Step pass. Each SportData is a 15-minute slot: offset × 15 gives its minute of the day.
        // A slot starting at :00 or :30 is held as lastData, and a following :15 or :45 slot with
        // the next offset merges with it into one half-hour record. Example: offset 40 (10:00, 100
        // steps) and offset 41 (10:15, 50 steps) give one record at 10:00 with 150 steps.
        for(int i = 0; i < watchDay; i++) {
            String date2 = DateUtil.getDateByDate(todayDate, -i);
            long todayData = DateUtil.getDate(date2);
            int year2 = DateUtil.getYear(todayData);
            int month2 = DateUtil.getMonth(todayData);
            int day2 = DateUtil.getDay(todayData);
            Log.i(tag, " year2 = " + year2 + " month2 = " + month2 + " day2 = " + day2);
            List<SportData> sportDatas = globalGreenDAO.loadSportDataByDate(year2, month2, day2);
            List<SportData> sportDatas2 = new ArrayList<>(sportDatas);
            if (sportDatas2.size() > 0) {
                Log.i(tag, "step size = " + sportDatas2.size());
                SportData lastData = null;
                for (int index = 0; index < sportDatas2.size(); index++) {
                    SportData data = sportDatas2.get(index);
                    Log.i(tag, "item= " + data.toString());
                    int year = data.getYear();
                    int month = data.getMonth();
                    int day = data.getDay();
                    int offSet = data.getOffset();
                    // Example: offset 41 gives 615 minutes, which is hour 10 and minute 15.
                    int minute = offSet * 15;
                    int hour = minute / 60;
                    minute = minute % 60;
                    Log.i(tag, " year2 = " + year + " month2 = " + month + " day2 = " + day + " hour = " + hour + " minute = " + minute);
                    // Only :00 and :30 pass this test; 15 and 45 are not multiples of 10.
                    if (minute % 10 == 0) {
                        // A held :00 or :30 slot followed by another :00 or :30 slot has no
                        // partner, so it is reported alone at its own time.
                        if (lastData != null) {
                            int preYear = lastData.getYear();
                            int preMonth = lastData.getMonth();
                            int preDay = lastData.getDay();
                            int offSet2 = lastData.getOffset();
                            int preMinute = offSet2 * 15;
                            int preHour = preMinute / 60;
                            preMinute = preMinute % 60;
                            String date = getTwoStr(preYear) + "-" + getTwoStr(preMonth) + "-" + getTwoStr(preDay);

                            long preData = DateUtil.getDate(date);
                            long preTime = DateUtil.getTime(date + " " + getTwoStr(preHour) + ":" +
                                    getTwoStr(preMinute));

                            StepInfo stepInfo = new StepInfo();
                            stepInfo.setDate((int) (preData / 1000));
                            stepInfo.setTime((int) (preTime / 1000));
                            stepInfo.setStep(lastData.getStepCount());
                            stepInfo.setDistance(lastData.getDistance());
                            stepInfo.setCaloric(lastData.getCalory());
                            Log.i(tag, "stepData" + stepInfo.toString());
                            healthDataListener.onStepData(stepInfo);

                        }
                        // The day's last slot has nothing left to wait for, so it is reported
                        // alone.
                        if (index == sportDatas2.size() - 1) {
                            String date = getTwoStr(year) + "-" + getTwoStr(month) + "-" + getTwoStr(day);
                            long preData = DateUtil.getDate(date);
                            long preTime = DateUtil.getTime(date + " " + getTwoStr(hour) + ":" +
                                    getTwoStr(minute));
                            StepInfo stepInfo = new StepInfo();
                            stepInfo.setDate((int) (preData / 1000));
                            stepInfo.setTime((int) (preTime / 1000));
                            stepInfo.setStep(data.getStepCount());
                            stepInfo.setDistance(data.getDistance());
                            stepInfo.setCaloric(data.getCalory());
                            Log.i(tag, "stepData" + stepInfo.toString());

                            healthDataListener.onStepData(stepInfo);
                        }
                        // This slot is now held until its :15 or :45 partner arrives.
                        lastData = data;
                    } else {
                        // :15 belongs to the half hour starting at :00, and :45 to the one
                        // starting at :30.
                        int startMinute = 0;
                        if (minute == 15) {
                            startMinute = 0;
                        } else {
                            startMinute = 30;
                        }
                        if (lastData != null) {
                            int offSet2 = lastData.getOffset();
                            Log.i(tag, "offSet = " + offSet + "offSet2 = " + offSet2);
                            // The offset is one past the held slot, so both belong to the same
                            // half hour. Steps, distance and calories are summed.
                            if (offSet == offSet2 + 1) {
                                String date = getTwoStr(year) + "-" + getTwoStr(month) + "-" + getTwoStr(day);
                                long lastdata = DateUtil.getDate(date);
                                long lastTime = DateUtil.getTime(date + " " + getTwoStr(hour) + ":" +
                                        getTwoStr(startMinute));
                                StepInfo stepInfo = new StepInfo();
                                stepInfo.setDate((int) (lastdata / 1000));
                                stepInfo.setTime((int) (lastTime / 1000));
                                stepInfo.setStep(data.getStepCount() + lastData.getStepCount());
                                stepInfo.setDistance(data.getDistance() + lastData.getDistance());
                                stepInfo.setCaloric(data.getCalory() + lastData.getCalory());
                                Log.i(tag, "stepData" + stepInfo.toString());

                                healthDataListener.onStepData(stepInfo);
                            } else if (offSet > offSet2 + 1) {
                                int preYear = lastData.getYear();
                                int preMonth = lastData.getMonth();
                                int preDay = lastData.getDay();
                                int offSet3 = lastData.getOffset();
                                int preMinute = offSet3 * 15;
                                int preHour = preMinute / 60;
                                preMinute = preMinute % 60;
                                // The held slot starts at :00 or :30 already, so this rounding
                                // leaves its minute unchanged.
                                if (preMinute < 30) {
                                    preMinute = 0;
                                } else {
                                    preMinute = 30;
                                }
                                String preDateStr = getTwoStr(preYear) + "-" + getTwoStr(preMonth) + "-" + getTwoStr(preDay);
                                long preData = DateUtil.getDate(preDateStr);
                                long preTime = DateUtil.getTime(preDateStr + " " + getTwoStr(preHour) + ":" + getTwoStr(preMinute));
                                StepInfo stepInfo = new StepInfo();
                                stepInfo.setDate((int) (preData / 1000));
                                stepInfo.setTime((int) (preTime / 1000));
                                stepInfo.setStep(lastData.getStepCount());
                                stepInfo.setDistance(lastData.getDistance());
                                stepInfo.setCaloric(lastData.getCalory());
                                Log.i(tag, "stepData" + stepInfo.toString());

                                healthDataListener.onStepData(stepInfo);


                                String date3 = getTwoStr(year) + "-" + getTwoStr(month) + "-" + getTwoStr(day);
                                long lastdata = DateUtil.getDate(preDateStr);
                                long lastTime = DateUtil.getTime(date3 + " " + getTwoStr(hour) + ":" +
                                        getTwoStr(startMinute));
                                StepInfo stepInfo2 = new StepInfo();
                                stepInfo2.setDate((int) (lastdata / 1000));
                                stepInfo2.setTime((int) (lastTime / 1000));
                                stepInfo2.setStep(data.getStepCount());
                                stepInfo2.setDistance(data.getDistance());
                                stepInfo2.setCaloric(data.getCalory());
                                Log.i(tag, "stepData" + stepInfo.toString());

                                healthDataListener.onStepData(stepInfo2);
                            }
                        } else {
                            // No slot is held, so this quarter is reported alone at the start of
                            // its half hour.
                            String date = getTwoStr(year) + "-" + getTwoStr(month) + "-" + getTwoStr(day);
                            long lastdata = DateUtil.getDate(date);
                            long lastTime = DateUtil.getTime(date + " " + getTwoStr(hour) + ":" +
                                    getTwoStr(startMinute));
                            StepInfo stepInfo = new StepInfo();
                            stepInfo.setDate((int) (lastdata / 1000));
                            stepInfo.setTime((int) (lastTime / 1000));
                            stepInfo.setStep(data.getStepCount());
                            stepInfo.setDistance(data.getDistance());
                            stepInfo.setCaloric(data.getCalory());
                            Log.i(tag, "stepData" + stepInfo.toString());
                            healthDataListener.onStepData(stepInfo);
                        }
                        // A quarter slot closes its half hour, so nothing is held after it.
                        lastData = null;
                    }
                }

            } else {
                Log.i(tag, "step size = 0 ");
            }
        }
        // Sent once after all days, even when none had step data.
        healthDataListener.onStepDataComplete();
        // Receives this sync's packets as collected. It is null if neither a begin packet nor an
        // SpO2 packet has arrived since the manager was created.
        healthDataListener.onSpo2List(spo2Packets);
        // Also pushes the cached today summary, if todayStepListener is set.
        queryLocalTotal();
    }

    /**
     * Starts the library's login; the outcome comes back through onLoginStateChange.
     */
    private void startLogin(String userId) {
        WristbandManager.getInstance(context).startLoginProcess(userId);
    }

    /**
     * Turns one sport packet into SportInfo records, one for each session item that passes the
     * filter. A per-minute heart-rate array is added when stored heart-rate data exists for that
     * day. The packet's year counts from 2000.
     */
    private void dearSport(ApplicationLayerSportPacket packet) {
        Log.i(tag, "packet = " + packet.toString());
        int year = packet.getYear() + 2000;
        int month = packet.getMonth();
        int day = packet.getDay();
        String date = getTwoStr(year) + "-" + getTwoStr(month) + "-" + getTwoStr(day);
        List<ApplicationLayerSportItemPacket> items = packet.getSportItems();
        for (ApplicationLayerSportItemPacket item : items) {
            Log.i(tag, "item = " + item.toString());
            int type = item.getSportModel();
            int step = item.getSteps();
            int distance = item.getDistance();
            int caloric = item.getCalories();
            int minutes = item.getMinutes();
            int hour = minutes / 60;
            int minute = minutes % 60;
            item.getSeconds();
            int min = item.getSportMinute();
            int sec = item.getSportSecond();
            // Duration in seconds. Example: 12 min 30 s gives 750.
            int duration = min * 60 + sec;
            String time = date + " " + getTwoStr(hour) + ":" + getTwoStr(minute);
            long realTime = DateUtil.getTime(time);
            // Models 0, 1, 2, 5, 7 and 8 need a distance of at least 100; all other models need at
            // least 10 seconds. Items that fail are skipped with no callback.
            if (type == 0 || type == 1 || type == 2 || type == 5 || type == 7 || type == 8) {
                if (distance < 100) {
                    continue;
                }
            } else {
                if (duration < 10) {
                    continue;
                }
            }
            SportInfo sportInfoBean = new SportInfo();
            sportInfoBean.setType(item.getSportModel());
            sportInfoBean.setDate((int) (DateUtil.getDate(date) / 1000));
            sportInfoBean.setTime((int) (realTime / 1000));
            sportInfoBean.setDuration(duration);
            sportInfoBean.setStep(step);
            sportInfoBean.setDistance(distance);
            sportInfoBean.setCaloric(caloric);

            // Loads the whole day's heart rate, which is then scanned once for each minute of the
            // session.
            List<HrpData> hrpDatas = globalGreenDAO.loadHrpDataByDate(year, month, day);
            if (hrpDatas != null && hrpDatas.size() > 0) {
                Log.i(tag, "size = " + hrpDatas.size());
                //总分钟数
                if (sec > 0) {
                    // A part minute counts as a whole one. Example: 12 min 30 s gives 13 slots,
                    // starting at the session's start minute.
                    min++;
                }
                int[] rateArrays = new int[min];
                int averageRate = 0;
                int realLength = 0;
                for (int i = 0; i < min; i++) {
                    //一组心率，根据分钟划分，然后取平均
                    int curMinutes = minutes + i;
                    int sum = 0;
                    int num = 0;
                    // The break relies on hrpDatas being in ascending minute order: the first
                    // record past the current minute ends the scan for that minute.
                    for (int j = 0; j < hrpDatas.size(); j++) {
                        HrpData data = hrpDatas.get(j);
                        int hrpMinute = data.getMinutes();
                        if (hrpMinute == curMinutes) {
                            int value = data.getValue();
                            // Zero and negative values are skipped, so they neither count nor
                            // lower the average.
                            if (value > 0) {
                                sum += value;
                                num++;
                            }
                        } else if (hrpMinute > curMinutes) {
                            break;
                        }

                    }
                    // A minute with no valid value stores 0 and stays out of the session average.
                    // Example: minute averages 0, 90 and 100 give the array [0, 90, 100] and an
                    // average of 95.
                    if (num > 0) {
                        int avr = sum / num;
                        rateArrays[i] = avr;
                        if (avr > 0) {
                            averageRate += avr;
                            realLength++;
                        }
                    } else {
                        rateArrays[i] = 0;
                    }
                }
                // Arrays.toString gives text such as "[0, 90, 100]". Without stored heart-rate
                // data neither the array nor the average is set.
                sportInfoBean.setRateArray(Arrays.toString(rateArrays));
                if (realLength > 0) {
                    averageRate /= realLength;
                    sportInfoBean.setAverageRate(averageRate);
                } else {
                    sportInfoBean.setAverageRate(0);
                }
            }
            Log.i(tag, "sportInfoBean = " + sportInfoBean.toString());
            // The field is checked here because this runs from a delayed post, and clearListener
            // may have emptied it by then.
            if (healthDataListener != null) {
                healthDataListener.onSportData(sportInfoBean);

            }
        }
    }

    /**
     * Writes bits 6 down to 0 of the day flags as characters, bit 6 first; bit 7 is ignored.
     * Example: 5 gives "0000101" and 0x41 gives "1000001".
     */
    private String parseRepeat(byte repeat) {
        Log.i(tag, "repeat = " + repeat);
        StringBuilder sb = new StringBuilder();
        for (int i = 6; i >= 0; i--) {
            int a = (repeat >> i) & 1;
            if (a == 1) {
                sb.append("1");
            } else {
                sb.append("0");
            }
        }

        String str = sb.toString();
        Log.i(tag, "str = " + str);
        return str;
    }

    /**
     * Inverse of the byte version: character i sets bit 6 − i. Example: "0000101" gives 5. Null or
     * any length other than 7 gives 0. Each character must be a digit, and digits other than 1
     * count as 0.
     */
    private byte parseRepeat(String repeat) {
        Log.i(tag, "repeat = " + repeat);
        String str = repeat;
        int value = 0;
        if (str != null && str.length() == 7) {
            for (int i = 0; i < 7; i++) {
                int d = Integer.parseInt(repeat.substring(i, i + 1));
                if (d == 1) {
                    // Math.pow returns a double; the compound assignment converts the sum back to
                    // int.
                    value += Math.pow(2, 6 - i);
                }
            }
        }

        Log.i(tag, "result  = " + value);
        // The result fits in 7 bits, so the mask leaves it unchanged.
        return (byte) (value & 0xff);
    }

    /**
     * Created in the constructor and registered once by initCallBack.
     */
    private WristbandManagerCallback callback;

    /**
     * Pads to at least two characters with a leading zero: 7 gives "07", while 12 and 2024 are
     * returned as they are.
     */
    public static String getTwoStr(int value) {
        String str = value + "";
        if (str.length() < 2) {
            str = "0" + str;
        }
        return str;
    }

    /**
     * Starts at 5 and takes one point off for each of these: a first argument above 60, a total
     * under 240, a second argument under 30% of the total, and more than two wakes. Totals under
     * 120 return 0 at once, which also keeps the ratio away from a zero divisor. Example: 30, 100,
     * 300 and 3 give 4.
     */
    public int getSleepQuality(float sleepDown, float lightSleep, float sleepDuration, int wakeTimes) {
        //睡眠时长小于120分钟，则判断为无效睡眠
        Log.i(tag, "fall = " + sleepDown + "deep = " + lightSleep + "all = " + sleepDuration + "wakeNum = " + wakeTimes);
        if (sleepDuration < 120) {
            return 0;
        }
        int sleepQuality = 5;

        if (sleepDown > 60) {
            sleepQuality--;
        }
        if (sleepDuration < 240) {
            sleepQuality--;
        }
        float ratio = lightSleep / sleepDuration;

        if (ratio < 0.3f) {
            sleepQuality--;
        }

        if (wakeTimes > 2) {
            sleepQuality--;
        }
        return sleepQuality;
    }

    /**
     * Empties the single-slot listeners named here, so replies arriving after a disconnect go
     * nowhere. Connect listeners stay. Listeners not named here keep receiving, for example
     * controlPhoneListener, findPhoneListener, bpControlListener, syncTimeListener and
     * rateReminderListener.
     */
    public void clearListener() {
        healthDataListener = null;
        takePhotoListener = null;
        sendMessageListener = null;
        dismissCallListener = null;
        socialMsgListener = null;
        infoListener = null;
        todayStepListener = null;
        languageListener = null;
        batteryListener = null;
        longSeatListener = null;
        nightTurnListener = null;
        alarmListener = null;
        findDeviceListener = null;
        screenLightTimeListener = null;
        readDisturbListener = null;
        setDisturbListener = null;
        hrDetectListener = null;
        homeStyleListener = null;
        screenLightListener = null;
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the instance exists. Only the
     * first call's context is used; later contexts are ignored.
     */
    public static DeviceOptManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceOptManager.class) {
                if (instance == null) {
                    instance = new DeviceOptManager(context);
                }
            }
        }
        return instance;
    }

    public boolean isOpenBt() {
        return WristbandManager.getInstance(context).isOpenBt();
    }

    /**
     * isNequest is passed to WristbandManager unchanged. Each found device becomes a BleDevice
     * with its trimmed name, signal strength and address. The same listener receives start, stop
     * and cancel events.
     */
    public void startScan(boolean isNequest, DeviceScanListener listener) {
        Log.i(tag, "start scan");
        WristbandManager.getInstance(context).startScan(isNequest, new WristbandScanCallback() {

            @Override
            public void onLeScanEnable(boolean b) {
                super.onLeScanEnable(b);
                // A scan that cannot start (Bluetooth off) ends at once, so a caller that scans
                // again on stop, as ConnectService does, keeps trying until Bluetooth is back.
                if (!b && listener != null) {
                    listener.onScanStop();
                }
            }

            @Override
            public void onWristbandDeviceFind(BluetoothDevice device, int rssi, byte[] scanRecord) {
                super.onWristbandDeviceFind(device, rssi, scanRecord);
                if (device != null && listener != null) {
                    BleDevice bleDevice = new BleDevice();
                    String name = device.getName();

                    // A device with no name, or with the literal name "null", is dropped silently.
                    if (name == null || name.equalsIgnoreCase("null")) {
                        return;
                    }
                    bleDevice.setName(name.trim());
                    bleDevice.setRssi(rssi);
                    bleDevice.setMac(device.getAddress());
                    listener.onDeviceFond(bleDevice);

                }
            }

            @Override
            public void onWristbandDeviceFind(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
                super.onWristbandDeviceFind(device, rssi, scanRecord);
                if (device != null && listener != null) {
                    BleDevice bleDevice = new BleDevice();
                    String name = device.getName();
                    if (name == null || name.equalsIgnoreCase("null")) {
                        return;
                    }
                    bleDevice.setName(name.trim());
                    bleDevice.setRssi(rssi);
                    bleDevice.setMac(device.getAddress());
                    // The manufacturer data under key 0xFEC5 supplies its first byte as the cmd
                    // value when present. Devices without that entry are still reported, with cmd
                    // left unset.
                    SparseArray<byte[]> array = scanRecord.getManufacturerSpecificData();
                    if(array != null && array.size() > 0){
                        byte[] arrayBytes = array.get(0xFEC5);
                        if(arrayBytes != null && arrayBytes.length > 0){
                            Log.i(tag, ""+ StringUtil.bytes2Hex(arrayBytes));
                            bleDevice.setCmd(arrayBytes[0]);
                        }
                    }
                    listener.onDeviceFond(bleDevice);

                }
            }

            @Override
            public void onWristbandLoginStateChange(boolean b) {
                super.onWristbandLoginStateChange(b);
            }

            @Override
            public void onStartLeScan() {
                super.onStartLeScan();
                if (listener != null) {
                    listener.onScanStart();
                }
            }

            @Override
            public void onStopLeScan() {
                super.onStopLeScan();
                if (listener != null) {
                    listener.onScanStop();
                }
            }

            @Override
            public void onCancelLeScan() {
                super.onCancelLeScan();
                if (listener != null) {
                    listener.onScanCancel();
                }
            }
        });
    }

    public void stopScan() {
        Log.i(tag, "start scan");
        WristbandManager.getInstance(context).stopScan();
    }

    /**
     * Runs one 30-second classic-Bluetooth search through BluetoothClient, separate from the BLE
     * scan in startScan. Found devices are passed on as raw BluetoothDevice objects.
     */
    public void startScanClassic(ClassicScanListener listener) {
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothClassicDevice(30000, 1).build();
        client.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                if (listener != null) {
                    listener.onScanStart();
                }
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                if (listener != null && device != null && device.device != null) {
                    listener.onDeviceFond(device.device);
                }
            }

            @Override
            public void onSearchStopped() {
                if (listener != null) {
                    listener.onScanStop();
                }
            }

            @Override
            public void onSearchCanceled() {
                if (listener != null) {
                    listener.onScanCancel();
                }
            }


        });
    }

    public void stopClassicScan() {
        client.stopSearch();
    }

    /**
     * Ignores null and any listener already present by equals. The list order is the order in
     * which events are delivered.
     */
    public void registerConnectListener(ConnectListener listener) {
        Log.i(tag, "registerConnectListener");
        if (listener != null) {
            if (!connectListeners.contains(listener)) {
                connectListeners.add(listener);
            }
        }
    }

    public void removeConnectListener(ConnectListener listener) {
        Log.i(tag, "removeConnectListener");
        if (connectListeners != null && listener != null) {
            connectListeners.remove(listener);
        }
    }

    /**
     * Closes the link, stops any BLE scan, drops the single-slot listeners and tells every connect
     * listener onDisconnect itself. Connect listeners remain registered.
     */
    public void bluetoothClose() {
        Log.i(tag, "bluetoothClose");
        WristbandManager.getInstance(context).close();
        WristbandManager.getInstance(context).stopScan();
        connectFlag = false;
        clearListener();
        for (ConnectListener listener : connectListeners) {
            if (listener != null) {
                listener.onDisconnect();
            }
        }
    }

    /**
     * Stores login and unit settings first, because the delayed MSG_LOGIN and the checkPwd after
     * login read these fields instead of taking arguments. The listener added here stays in the
     * list until removeConnectListener.
     */
    public void connectDevice(String mac, String userId, boolean is24Model, boolean isMetric, ConnectListener listener) {
        Log.i(tag, "connectDevice");
        if (listener != null) {
            if (!connectListeners.contains(listener)) {
                connectListeners.add(listener);
            }
        }
        this.userID = userId;
        this.is24Model = is24Model;
        this.isMetric = isMetric;
        WristbandManager.getInstance(context).connect(mac);
    }

    /**
     * Unlike bluetoothClose, this does not tell connect listeners anything; any notice has to come
     * through the callback.
     */
    public void disconnect() {
        Log.i(tag, "disconnect");
        WristbandManager.getInstance(context).close();
        connectFlag = false;
        clearListener();
    }

    /**
     * The remove-bond command runs on a worker thread. The flag and listeners are reset on that
     * thread after the command returns.
     */
    public void removeBond() {
        Log.i(tag, "removeBond");
        new Thread(new Runnable() {
            @Override
            public void run() {
                WristbandManager.getInstance(context).sendRemoveBondCommand();
                connectFlag = false;
                clearListener();
            }
        }).start();
    }

    /**
     * Runs the post-login setup on a worker thread: it sends the 12/24-hour and metric settings,
     * asks for device info, then asks for the notification switches, with 100 ms pauses between.
     * Replies come back through onDeviceInfo and onNotifyModeSettingReceive. Only a notify request
     * that could not be sent is reported here, through MSG_CHECK_NOTIFY_FAIL.
     */
    public void checkPwd(boolean is24Model, boolean isMetric, ConnectListener listener) {
        Log.i(tag, "checkPwd");
        if (listener != null) {
            if (!connectListeners.contains(listener)) {
                connectListeners.add(listener);
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i(tag, "set hour system");
                ApplicationLayerUnitPacket packet = new ApplicationLayerUnitPacket();
                packet.setIs24hour(is24Model);
                packet.setMetric(isMetric);
                WristbandManager.getInstance(context).settingUnitSystem(packet);
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i(tag, "read device info");
                WristbandManager.getInstance(context).readDeviceInfo();
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i(tag, "read notify switch");
                // The unit and device-info results are not checked; only this request's result
                // picks a fallback.
                boolean flag = WristbandManager.getInstance(context).sendNotifyModeRequest();
                if (!flag) {
                    handler.sendEmptyMessage(MSG_CHECK_NOTIFY_FAIL);
                }
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    private void setAutoSync(boolean isAutoSync) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WristbandManager.getInstance(context).setDataSync(isAutoSync);
            }
        }).start();
    }

    /**
     * Answers at once from the values onEarStatus cached, without sending anything; both are 0
     * before the first report.
     */
    public void queryEarStatus(EarStatusListener listener) {
        if (listener != null) {
            listener.onEarStatus(bindState, pairState);
        }
    }

    /**
     * Replaces earAddressListener for every later onEarMac as well. Only a request that could not
     * be sent is reported through the handler.
     */
    public void getEarAddress(EarAddressListener earAddressListener){
        this.earAddressListener = earAddressListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).requestClassicAddress();
                if(!flag){
                    handler.sendEmptyMessage(MSG_MAC_FAIL);
                }
            }
        }).start();
    }

    public void addFindPhoneListener(FindPhoneListener listener) {
        this.findPhoneListener = listener;
    }

    public void removeFindPhoneListener() {
        findPhoneListener = null;
    }

    /**
     * Puts the band into camera mode. onCanTakePhoto fires only when the command returns true, and
     * there is no failure callback. Each shutter press then arrives through onTakePhotoRsp as
     * onTakePhoto.
     */
    public void addTakePhotoListener(TakePhotoListener listener) {
        Log.i(tag, "addTakePhotoListener");
        takePhotoListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).sendCameraControlCommand(true);
                if (flag) {
                    handler.sendEmptyMessage(MSG_CAN_TAKE_PHOTO);
                }
            }
        }).start();
    }

    /**
     * The listener is dropped before the band leaves camera mode, so a shutter press during the
     * exit is not delivered.
     */
    public void removeTakePhotoListener() {
        Log.i(tag, "removeTakePhotoListener");
        takePhotoListener = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                WristbandManager.getInstance(context).sendCameraControlCommand(false);
            }
        }).start();
    }

    /**
     * Reports whether settingUnitSystem returned true; the band's own onUnit report is only
     * logged.
     */
    public void setUnit(ApplicationLayerUnitPacket packet, OptListener listener) {
        Log.i(tag, "setUnit");
        unitListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).settingUnitSystem(packet);
                if (flag) {
                    handler.sendEmptyMessage(MSG_UNIT_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_UNIT_FAIL);
                }
            }
        }).start();
    }

    /**
     * Calls go through sendCall; every other listed type goes through sendNotify with the matching
     * NotifyType. A type not listed sends nothing and calls no listener. Results go to
     * sendMessageListener, which each call replaces, so only the latest caller hears back.
     */
    public void sendMessage(SendMessage message, SendMessageListener listener) {
        Log.i(tag, "sendMessage");
        sendMessageListener = listener;
        switch (message.getType()) {
            case QQ:
                sendNotify(message, NotifyType.QQ);
                break;
            case WECHAT:
                sendNotify(message, NotifyType.WECHAT);
                break;
            case SMS:
                sendNotify(message, NotifyType.SMS);
                break;
            case PHONE:
                sendCall(message);
                break;
            case LINE:
                sendNotify(message, NotifyType.LINE);
                break;
            case TWITTER:
                sendNotify(message, NotifyType.TWITTER);
                break;
            case FACEBOOK:
                sendNotify(message, NotifyType.FACEBOOK);
                break;
            case MESSENGER:
                sendNotify(message, NotifyType.MESSENGER);
                break;
            case WHATS:
                sendNotify(message, NotifyType.WHATSAPP);
                break;
            case LINKIN:
                sendNotify(message, NotifyType.LINKEDIN);
                break;
            case INSTAGRAM:
                sendNotify(message, NotifyType.INSTAGRAM);
                break;
            case SKYPE:
                sendNotify(message, NotifyType.SKYPE);
                break;
            case VIBER:
                sendNotify(message, NotifyType.VIBER);
                break;
            case KAKAOTALK:
                sendNotify(message, NotifyType.KAKAOTALK);
                break;
            case VKONTAKTE:
                sendNotify(message, NotifyType.VKONTAKTE);
                break;
            case TIM:
                sendNotify(message, NotifyType.TIM);
                break;
            case GMAIL:
                sendNotify(message, NotifyType.GMAIL);
                break;
            case DINGTALK:
                sendNotify(message, NotifyType.DINGTALK);
                break;
            case WORKWECHAT:
                sendNotify(message, NotifyType.WORKWECHAT);
                break;
            case OTHER:
                sendNotify(message, NotifyType.OTHER);
                break;
        }
    }

    private void sendNotify(SendMessage message, NotifyType type) {
        Log.i(tag, "sendNotify");
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder builder = new StringBuilder();
                String title = message.getTitle();
                String content = message.getContent();
                // Title and content are joined with ":" when both are present; otherwise whichever
                // is non-empty is used, else the empty string. Example: "Lunch" and "at noon" give
                // "Lunch:at noon".
                if (title == null || title.isEmpty()) {
                    if (content != null && !content.isEmpty()) {
                        builder.append(content);
                    }
                } else {
                    builder.append(title);
                    if (content != null && !content.isEmpty()) {
                        builder.append(":").append(content);
                    }
                }
                String body = builder.toString();
                boolean flag = WristbandManager.getInstance(context).sendOtherNotifyInfo(type, body);
                if (!flag) {
                    handler.sendEmptyMessage(MSG_SEND_MSG_FAIL);
                } else {
                    handler.sendEmptyMessage(MSG_SEND_MSG_SUCCESS);
                }
            }
        }).start();
    }

    /**
     * Sends the title when it is non-empty, otherwise the content. Success and failure share the
     * message listener with sendNotify.
     */
    private void sendCall(SendMessage message) {
        Log.i(tag, "sendCall");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String title = message.getTitle();
                String content = message.getContent();
                if (title == null || title.isEmpty()) {
                    boolean flag = WristbandManager.getInstance(context).sendCallNotifyInfo(content);
                    if (!flag) {
                        handler.sendEmptyMessage(MSG_SEND_MSG_FAIL);
                    } else {
                        handler.sendEmptyMessage(MSG_SEND_MSG_SUCCESS);
                    }
                } else {
                    boolean flag = WristbandManager.getInstance(context).sendCallNotifyInfo(title);
                    if (!flag) {
                        handler.sendEmptyMessage(MSG_SEND_MSG_FAIL);
                    } else {
                        handler.sendEmptyMessage(MSG_SEND_MSG_SUCCESS);
                    }
                }

            }
        }).start();
    }

    /**
     * The result of sendCallAcceptNotifyInfo reaches dismissCallListener through the handler.
     */
    public void dismissCall(DismissCallListener listener) {
        Log.i(tag, "dismissCall");
        dismissCallListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).sendCallAcceptNotifyInfo();
                if (flag) {
                    handler.sendEmptyMessage(MSG_DISMISS_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_DISMISS_FAIL);
                }
            }
        }).start();
    }

    /**
     * This listener survives clearListener; removeControlListener is the only method here that
     * drops it.
     */
    public void addControlListener(ControlPhoneListener listener) {
        Log.i(tag, "addControlListener");
        controlPhoneListener = listener;
    }

    public void removeControlListener() {
        Log.i(tag, "removeControlListener");
        controlPhoneListener = null;
    }

    /**
     * Synchronous: it runs on the caller's thread and calls the listener directly, reporting
     * adjust false, progress 0 and READ_SUCCESS along with the band's values.
     */
    public void readPrivateBp(BpSettingListener listener) {
        ApplicationLayerPrivateBpPacket packet = WristbandManager.getInstance(context).readPrivateBp();
        if (listener != null) {
            PrivateBpSetting setting = new PrivateBpSetting();
            setting.setAdjust(false);
            setting.setProgress(0);
            setting.setPrivateMode(packet.isOpen());
            setting.setHigh(packet.getHighValue());
            setting.setLow(packet.getLowValue());
            setting.setStatus(OptStatus.READ_SUCCESS);
            listener.onBpSetting(setting);
        }
    }

    /**
     * Synchronous like the read. The listener gets back the same setting object with
     * SETTING_SUCCESS in both branches.
     */
    public void setPrivateBp(PrivateBpSetting setting, BpSettingListener listener) {
        ApplicationLayerPrivateBpPacket packet = new ApplicationLayerPrivateBpPacket();
        packet.setOpen(setting.isPrivateMode());
        packet.setHighValue(setting.getHigh());
        packet.setLowValue(setting.getLow());
        WristbandManager.getInstance(context).setPrivateBp(packet);
        if (listener != null) {
            if (setting != null) {
                if (setting.isPrivateMode()) {
                    setting.setStatus(OptStatus.SETTING_SUCCESS);
                } else {
                    setting.setStatus(OptStatus.SETTING_SUCCESS);
                }
                listener.onBpSetting(setting);
            }
        }
    }

    /**
     * On success the handler passes the same packet back to socialMsgListener.
     */
    public void setSocialReminder(ApplicationLayerNotifyPacket packet, SocialMsgListener listener) {
        Log.i(tag, "setSocialReminder");
        socialMsgListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).setAllNotify(packet);
                if (flag) {
                    Message message = new Message();
                    message.what = MSG_SETTING_SOCIAL_MESSAGE_SUCCESS;
                    message.obj = packet;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = MSG_SETTING_SOCIAL_MESSAGE_FAIL;
                    message.obj = packet;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Answers at once from cached state, with -1 for the level before any reading. The listener
     * stays registered, so later onBatteryRead and onChargeStatus events reach it too, until
     * clearListener runs.
     */
    public void readBattery(BatteryListener listener) {
        Log.i(tag, "readBattery");
        batteryListener = listener;
        if (batteryListener != null) {
            batteryListener.onBatteryChange(batteryStatus, battery);
        }
    }

    /**
     * Changes the status of the caller's own DeviceUserInfo object and hands that same object back
     * through MSG_USER_PROFILE.
     */
    public void syncUserInfo(DeviceUserInfo deviceUserInfo, DeviceUserInfoListener listener) {
        Log.i(tag, "syncUserInfo");
        infoListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isMale = deviceUserInfo.isMale();
                int age = deviceUserInfo.getAge();
                int height = deviceUserInfo.getHeight();
                int weight = deviceUserInfo.getWeight();

                ApplicationLayerUserPacket packet = new ApplicationLayerUserPacket(isMale, age, height, weight);
                boolean isSuccess = WristbandManager.getInstance(context).setUserProfile(packet);
                if (isSuccess) {
                    deviceUserInfo.setStatus(OptStatus.SETTING_SUCCESS);
                    Message message = new Message();
                    message.what = MSG_USER_PROFILE;
                    message.obj = deviceUserInfo;
                    handler.sendMessage(message);
                } else {
                    deviceUserInfo.setStatus(OptStatus.SETTING_FAIL);
                    Message message = new Message();
                    message.what = MSG_USER_PROFILE;
                    message.obj = deviceUserInfo;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Reports whether setTargetStep returned true, through goalListener on the handler thread.
     */
    public void setGoal(ApplicationLayerGoalPacket packet, OptListener listener) {
        goalListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = WristbandManager.getInstance(context).setTargetStep(packet);
                if (isSuccess) {
                    handler.sendEmptyMessage(MSG_GOAL_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_GOAL_FAIL);
                }
            }
        }).start();
    }

    /**
     * Answers at once if a today summary is cached. Otherwise the answer comes when onTodayAdjust
     * next arrives, which follows each sync end.
     */
    public void syncTodayStep(TodayStepListener listener) {
        Log.i(tag, "syncTodayStep");
        todayStepListener = listener;
        queryLocalTotal();

    }

    private void queryLocalTotal() {
        if (todayStepListener != null && todayAdjustPacket != null) {
            todayStepListener.onTodayStep(todayAdjustPacket);
        }
    }

    /**
     * Number of days, counting back from today, that checkData processes; 1 means today only.
     */
    private int watchDay;

    /**
     * Resets the record counters and beginPacket, then asks the band for data on a worker thread.
     * If the first-init flag from SPWristbandConfigInfo is false, a full sync is requested first,
     * followed by a 100 ms pause. The watchdog is not started here; it starts with onSyncDataBegin
     * or the first data packet.
     */
    public void syncHealthData(int watchDays, HealthDataListener listener) {
        Log.i(tag, "syncHealthDatawatchDay = " + watchDays);
        healthDataListener = listener;
        this.watchDay = watchDays;
        beginPacket = null;
        dataCount = 0;
        stepCount = 0;
        sleepCount = 0;
        bpCount = 0;
        rateCount = 0;
        spo2Count = 0;
        tempCount = 0;
        sportCount = 0;
        dataCount = 0;

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i(tag, "start data sync");
                boolean isFullSync = SPWristbandConfigInfo.getFirstInitialFlag(context);
                if(!isFullSync){
                    Log.i(tag, "start full sync");
                    WristbandManager.getInstance(context).setFullSync();
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                boolean isSuccess = WristbandManager.getInstance(context).sendDataRequest();
                if (!isSuccess) {
                    // A request that could not be sent is reported one second later as
                    // MSG_HEALTH_DATA_FAIL.
                    handler.sendEmptyMessageDelayed(MSG_HEALTH_DATA_FAIL, 1000);
                }
            }
        }).start();
    }

    /**
     * Tells the band the sync is finished; the handler calls it after the full-sync completion
     * message.
     */
    public void setSyncDataEnd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WristbandManager.getInstance(context).setDataSyncEnd();
            }
        }).start();
    }

    /**
     * Fire-and-forget on a worker thread, with no result callback.
     */
    public void sendEndSos() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WristbandManager.getInstance(context).sendEndSos();
            }
        }).start();
    }

    /**
     * The language result reaches languageListener through the handler.
     */
    public void setDeviceLanguage(DeviceLanguage deviceLanguage, OptListener listener) {
        Log.i(tag, "setDeviceLanguage");
        languageListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = WristbandManager.getInstance(context).settingLanguage(deviceLanguage);
                if (isSuccess) {
                    handler.sendEmptyMessage(MSG_SET_LANGUAGE_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_SET_LANGUAGE_FAIL);
                }
            }
        }).start();
    }

    /**
     * The setting itself arrives through onLongSitSettingReceive. The handler only hears of a
     * request that could not be sent. setLongSeat shares this listener slot, so the latest call
     * wins.
     */
    public void readLongSeat(LongSeatListener listener) {
        Log.i(tag, "readLongSeat");
        longSeatListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).sendLongSitRequest();
                if (!flag) {
                    handler.sendEmptyMessage(MSG_READ_SIT_FAIL);
                }
            }
        }).start();
    }

    /**
     * Reports only whether setLongSit returned true; nothing is read back.
     */
    public void setLongSeat(ApplicationLayerSitPacket packet, LongSeatListener listener) {
        Log.i(tag, "setLongSeat");
        longSeatListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).setLongSit(packet);
                if (flag) {
                    handler.sendEmptyMessage(MSG_SET_SIT_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_SET_SIT_FAIL);
                }
            }
        }).start();
    }

    /**
     * The value arrives through onSportDataCmdRateReminderRsp; only a request that could not be
     * sent goes through the handler.
     */
    public void readRateReminder(RateReminderListener listener){
        Log.i(tag, "readRateReminder");
        rateReminderListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = WristbandManager.getInstance(context).readRateReminder();
                if(!isSuccess){
                    handler.sendEmptyMessage(MSG_READ_RATE_REMINDER_FAIL);
                }
            }
        }).start();
    }

    /**
     * Shares rateReminderListener with readRateReminder, so a set replaces a pending read's
     * listener.
     */
    public void setRateReminder(boolean open, int value, RateReminderListener listener){
        Log.i(tag, "setRateReminder");
        rateReminderListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = WristbandManager.getInstance(context).setRateReminder(open, value);
                if(isSuccess){
                    handler.sendEmptyMessage(MSG_SET_RATE_REMINDER_SUCCESS);
                }else{
                    handler.sendEmptyMessage(MSG_SET_RATE_REMINDER_FAIL);
                }
            }
        }).start();
    }

    /**
     * The state arrives through onTurnOverWristSettingReceive; only a request that could not be
     * sent goes through the handler.
     */
    public void readNightTurn(NightTurnListener listener) {
        Log.i(tag, "readNightTurn");
        nightTurnListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).sendTurnOverWristRequest();
                if (!flag) {
                    handler.sendEmptyMessage(MSG_READ_TURN_FAIL);
                }
            }
        }).start();
    }

    public void setNightTurn(boolean open, NightTurnListener listener) {
        Log.i(tag, "setNightTurn");
        nightTurnListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).setTurnOverWrist(open);
                if (flag) {
                    handler.sendEmptyMessage(MSG_SET_TURN_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_SET_TURN_FAIL);
                }
            }
        }).start();

    }

    /**
     * The setting arrives through onDisturb and goes only to readDisturbListener; setDisturb uses
     * its own slot.
     */
    public void readDisturb(DisturbListener listener) {
        Log.i(tag, "readDisturb");
        readDisturbListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).sendDisturbSettingReq();
                if (!flag) {
                    handler.sendEmptyMessage(MSG_READ_DISTURB_FAIL);
                }
            }
        }).start();
    }

    /**
     * Reports whether settingDisturb returned true, to setDisturbListener only.
     */
    public void setDisturb(ApplicationLayerDisturbPacket packet, DisturbListener listener) {
        Log.i(tag, "setDisturb");
        setDisturbListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).settingDisturb(packet);
                if (flag) {
                    handler.sendEmptyMessage(MSG_SET_DISTURB_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_SET_DISTURB_FAIL);
                }
            }
        }).start();
    }

    public void readAlarm(AlarmListener listener) {
        Log.i(tag, "readAlarm");
        alarmListener = listener;
        // The list is emptied before the request. If sending fails, the listener gets READ_FAIL
        // with that empty list. On success onAlarmsDataReceive replaces the list.
        if(alarmConfigs == null){
            alarmConfigs = new ArrayList<>();
        }else{
            alarmConfigs.clear();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).setClocksSyncRequest();
                if (!flag) {
                    Alarm alarm = new Alarm();
                    alarm.setStatus(OptStatus.READ_FAIL);
                    alarm.setAlarms(alarmConfigs);
                    Message message = new Message();
                    message.what = MSG_ALARM;
                    message.obj = alarm;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Deletes by position in alarmConfigs, not by alarm id. The index must not be negative; an
     * index at or past the end is ignored with no callback.
     */
    public void deleteAlarm(int index, AlarmListener listener) {
        Log.i(tag, "deleteAlarm");
        alarmListener = listener;
        if (alarmConfigs != null) {
            if (index < alarmConfigs.size()) {

                alarmConfigs.remove(index);
                Log.i(tag, "alarm size2 = " + alarmConfigs.size());
                syncAlarm();
            }
        }
    }

    /**
     * Writes the whole local list to the band. The copy taken on the caller's thread lets the
     * worker build packets from a stable list while later edits continue. The result Alarm carries
     * the live alarmConfigs, not the copy.
     */
    private void syncAlarm() {
        final List<AlarmConfig> configs = new ArrayList<>(alarmConfigs);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ApplicationLayerAlarmPacket> packets = new ArrayList<>();
                for (AlarmConfig config : configs) {
                    ApplicationLayerAlarmPacket packet = new ApplicationLayerAlarmPacket();
                    packet.setmId(config.getAlarmId());
                    String date = config.getUnRepeatDate();
                    // One-time alarms keep their date. Repeating ones, marked "0000-00-00" or
                    // null, get today's date.
                    if (date == null || date.equals("0000-00-00")) {
                        date = DateUtil.getTodayDate();
                    }
                    long todayData = DateUtil.getDate(date);
                    // The year is stored counting from 2000, as onAlarmsDataReceive reads it.
                    // Example: 2024 becomes 24.
                    packet.setmYear(DateUtil.getYear(todayData) - 2000);
                    packet.setmMonth(DateUtil.getMonth(todayData));
                    packet.setmDay(DateUtil.getDay(todayData));
                    packet.setmHour(config.getAlarmHour());
                    packet.setmMinute(config.getAlarmMinute());
                    // One-time alarms carry "0000000", which becomes day flags 0, the one-time
                    // marker onAlarmsDataReceive checks for.
                    packet.setmDayFlags(parseRepeat(config.getRepeatStatus()));
                    packets.add(packet);
                }
                ApplicationLayerAlarmsPacket alarmsPacket = new ApplicationLayerAlarmsPacket();
                alarmsPacket.add(packets);
                boolean isSuccess = WristbandManager.getInstance(context).setClocks(alarmsPacket);
                if (isSuccess) {
                    Alarm alarm = new Alarm();
                    alarm.setStatus(OptStatus.SETTING_SUCCESS);
                    alarm.setAlarms(alarmConfigs);
                    Message message = new Message();
                    message.what = MSG_ALARM;
                    message.obj = alarm;
                    handler.sendMessage(message);
                } else {
                    Alarm alarm = new Alarm();
                    alarm.setStatus(OptStatus.SETTING_FAIL);
                    alarm.setAlarms(alarmConfigs);
                    Message message = new Message();
                    message.what = MSG_ALARM;
                    message.obj = alarm;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    public void addAlarm(AlarmConfig alarmConfig, AlarmListener listener) {
        Log.i(tag, "addAlarm");
        alarmListener = listener;
        if (alarmConfigs != null) {
            // A full list is reported as ALARM_FULL without contacting the band.
            if (alarmConfigs.size() >= alarmMaxSize) {
                Alarm alarm = new Alarm();
                alarm.setStatus(OptStatus.ALARM_FULL);
                alarm.setAlarms(alarmConfigs);
                Message message = new Message();
                message.what = MSG_ALARM;
                message.obj = alarm;
                handler.sendMessage(message);
            } else {
                if (alarmConfig != null) {
                    // A config equal to one already present is not added twice, but the list is
                    // still written to the band.
                    if (!alarmConfigs.contains(alarmConfig)) {
                        alarmConfigs.add(alarmConfig);
                    }
                    syncAlarm();
                }
            }
        }
    }

    /**
     * Matches by alarm id. A replaced entry moves to the end of the list. An unknown id is
     * appended without checking alarmMaxSize.
     */
    public void modifyAlarm(AlarmConfig alarmConfig, AlarmListener listener) {
        Log.i(tag, "modifyAlarm");
        alarmListener = listener;
        if (alarmConfigs != null && alarmConfig != null) {
            int index = -1;
            int alarmId = alarmConfig.getAlarmId();
            for (int i = 0; i < alarmConfigs.size(); i++) {
                AlarmConfig config = alarmConfigs.get(i);
                if (config.getAlarmId() == alarmId) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                alarmConfigs.remove(index);
                alarmConfigs.add(alarmConfig);
            } else {
                alarmConfigs.add(alarmConfig);
            }
            syncAlarm();
        }
    }

    /**
     * Starts the band's alert; the result goes to findDeviceListener through the handler.
     */
    public void findDevice(FindDeviceListener listener) {
        Log.i(tag, "findDevice");
        findDeviceListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).enableImmediateAlert(true);
                if (flag) {
                    handler.sendEmptyMessage(MSG_FIND_DEVICE_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_FIND_DEVICE_FAIL);
                }
            }
        }).start();
    }
    public void setHeartRateReminder(HeartRateReminder reminder, final HeartRateReminderListener listener) {
    }

    public void readHeartRateReminder(final HeartRateReminderListener listener) {
    }

    /**
     * The level arrives through onScreenLight; only a request that could not be sent goes through
     * the handler.
     */
    public void readScreenLight(ScreenLightListener listener) {
        screenLightListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).requestScreenLight();
                if (!flag) {
                    handler.sendEmptyMessage(MSG_READ_LIGHT_FAIL);
                }
            }
        }).start();
    }

    /**
     * Shares screenLightListener with readScreenLight, so the latest caller hears both kinds of
     * reply.
     */
    public void setScreenLight(int light, ScreenLightListener listener) {
        screenLightListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).settingScreenLight(light);
                if (flag) {
                    handler.sendEmptyMessage(MSG_SET_LIGHT_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_SET_LIGHT_FAIL);
                }
            }
        }).start();
    }

    /**
     * The style arrives through onHomePager; only a request that could not be sent goes through
     * the handler.
     */
    public void readHomeStyle(HomeStyleListener listener) {
        Log.i(tag, "readHomeStyle");
        homeStyleListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).requestHomePager();
                if (!flag) {
                    handler.sendEmptyMessage(MSG_READ_HOME_PAGER_FAIL);
                }
            }
        }).start();
    }

    /**
     * Both outcomes post the requested style in msg.obj, which the failure case unboxes.
     */
    public void setHomeStyle(int style, HomeStyleListener listener) {

        Log.i(tag, "setHomeStyle");
        homeStyleListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).settingHomePager(style);
                if (flag) {
                    Message message = new Message();
                    message.what = MSG_SET_HOME_PAGER_SUCCESS;
                    message.obj = style;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = MSG_SET_HOME_PAGER_FAIL;
                    message.obj = style;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * The result comes back on the handler's thread, like the other settings.
     */
    public void setCustomUi(ApplicationLayerCustomUiPacket packet, CustomUiListener listener) {
        // The listener is not stored in a field, so clearListener cannot stop this result. It is
        // called without a null check, so callers must pass one.
        Log.i(tag, "setCustomUi");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).settingCustomUi(packet);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (flag) {
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The duration arrives through onScreenLightDuration; only a request that could not be sent
     * goes through the handler.
     */
    public void readScreenLightTime(ScreenLightTimeListener listener) {
        Log.i(tag, "readScreenLightTime");
        screenLightTimeListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).sendScreenLightDurationReq();
                if (!flag) {
                    handler.sendEmptyMessage(MSG_READ_LIGHT_TIME_FAIL);
                }
            }
        }).start();
    }

    /**
     * Shares screenLightTimeListener with readScreenLightTime.
     */
    public void setScreenLightTime(int time, ScreenLightTimeListener listener) {
        Log.i(tag, "setScreenLightTime");
        screenLightTimeListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).settingScreenLightDuration(time);
                if (flag) {
                    handler.sendEmptyMessage(MSG_SET_LIGHT_TIME_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_SET_LIGHT_TIME_FAIL);
                }
            }
        }).start();
    }

    /**
     * The reply comes through onHrpContinueParamRsp, where the interval is fixed at 1.
     */
    public void readHrDetect(HrDetectListener listener) {
        Log.i(tag, "readHrDetect");
        hrDetectListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).sendContinueHrpParamRequest();
                if (!flag) {
                    handler.sendEmptyMessage(MSG_READ_HR_PARAM_FAIL);

                }
            }
        }).start();
    }

    /**
     * Success reaches the listener as onSuccess(null) through MSG_SET_HR_PARAM_SUCCESS.
     */
    public void setHrDetect(HrDetect hrDetect, HrDetectListener listener) {
        Log.i(tag, "setHrDetect open = " + hrDetect.isOpen() + " interval = " + hrDetect.getInterval());
        hrDetectListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).setContinueHrp(hrDetect.isOpen(), hrDetect.getInterval());
                if (flag) {
                    handler.sendEmptyMessage(MSG_SET_HR_PARAM_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_SET_HR_PARAM_FAIL);
                }
            }
        }).start();
    }

    /**
     * The reply comes through onBpContinueParamRsp, which calls bpControlListener directly.
     */
    public void readBpDetect(BpControlListener listener) {
        Log.i(tag, "readHrDetect");
        bpControlListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).sendContinueBpRequest();
                if (!flag) {
                    handler.sendEmptyMessage(MSG_READ_BP2_CONTROL_FAIL);

                }
            }
        }).start();
    }

    /**
     * Reuses the read codes: success arrives as MSG_READ_BP2_CONTROL_SUCCESS with a null packet,
     * and failure as MSG_READ_BP2_CONTROL_FAIL.
     */
    public void setBpDetect(boolean open, BpControlListener listener) {
        bpControlListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).setContinueBp(open);
                if (flag) {
                    handler.sendEmptyMessage(MSG_READ_BP2_CONTROL_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_READ_BP2_CONTROL_FAIL);
                }
            }
        }).start();
    }

    public void setSleepAdjust(TodaySleep sleep, SleepAdjustListener listener) {
        sleepAdjustListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fall-asleep and wake-up go in as minutes of the day, the form todaySleepAdjust
                // produces.
                ApplicationLayerSleepTimeAdjustPacket packet = new ApplicationLayerSleepTimeAdjustPacket(sleep.getFallSleepMinute(), sleep.getWakeUpMinute());
                packet.setDeepMinutes(sleep.getDeepMinutes());
                packet.setLightMinutes(sleep.getLightMinutes());
                packet.setQuality(sleep.getQuality());
                // Sets the packet's sync flag to true before sending.
                packet.setSync(true);
                boolean flag = WristbandManager.getInstance(context).settingSleepTimeAdjust(packet);
                if (flag) {
                    handler.sendEmptyMessage(MSG_SLEEP_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_SLEEP_FAIL);
                }
            }
        }).start();
    }

    /**
     * Used by handler case 60. The empty listener means the request's outcome is not observed.
     */
    private void setFullSync(){
        setFullSync(new SettingFullSyncListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Sends the full-sync request on a worker thread. Nothing here calls the listener.
     */
    public void setFullSync(SettingFullSyncListener listener){
        Log.i(tag, "set full sync");
        new Thread(new Runnable() {
            @Override
            public void run() {
                WristbandManager.getInstance(context).setFullSync();
            }
        }).start();
    }

    /**
     * setHrpParams runs with no arguments. The result goes to setHrListener, not hrDetectListener.
     */
    public void setHrControl(HrDetectListener listener) {
        setHrListener = listener;
        Log.i(tag, "set hr control ");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).setHrpParams();
                if (flag) {
                    handler.sendEmptyMessage(MSG_SET_HR_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_SET_HR_FAIL);
                }
            }
        }).start();
    }

    /**
     * The model arrives through onSilenceUpgradeModel; only a request that could not be sent goes
     * through the handler.
     */
    public void readSilenceUpgradeModel(SilenceUpgradeListener listener) {
        silenceUpgradeListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).sendRequestSilenceModel();
                if (!flag) {
                    handler.sendEmptyMessage(MSG_SILENCE_UPGRADE_FAIL);
                }
            }
        }).start();
    }

    /**
     * On success the requested model is echoed back as if the band had reported it.
     */
    public void setSilenceUpgradeModel(int model, SilenceUpgradeListener listener) {
        silenceUpgradeListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).sendEnterSilenceModel(model);
                if (flag){
                    Message message = new Message();
                    message.what = MSG_SILENCE_UPGRADE_SUCCESS;
                    message.obj = model;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(MSG_SILENCE_UPGRADE_FAIL);
                }
            }
        }).start();
    }

    /**
     * The status arrives through onSilenceOtaStatus; only a request that could not be sent goes
     * through the handler.
     */
    public void readSilenceOtaStatus(SilenceOtaStatusListener listener) {
        silenceOtaStatusListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).sendRequestSilenceOtaStatus();
                if (!flag) {
                    handler.sendEmptyMessage(MSG_CHECK_SILENCE_STATUS_FAIL);
                }
            }
        }).start();
    }

    /**
     * Reports whether setMusicStatus returned true, through musicStatusListener.
     */
    public void setMusicStatus(ApplicationLayerMusicPlayerPacket packet, MusicStatusListener listener) {
        Log.i(tag, "set music status = " + packet.toString());
        musicStatusListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).setMusicStatus(packet);
                if (flag) {
                    handler.sendEmptyMessage(MSG_MUSIC_STATUS_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_MUSIC_STATUS_FAIL);
                }
            }
        }).start();
    }

    /**
     * Reports whether setTimeSync returned true, through syncTimeListener, which survives
     * clearListener.
     */
    public void syncTime(OptListener listener) {
        syncTimeListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag = WristbandManager.getInstance(context).setTimeSync();
                if(flag){
                    handler.sendEmptyMessage(MSG_SYNC_TIME_SUCCESS);
                }else{
                    handler.sendEmptyMessage(MSG_SYNC_TIME_FAIL);
                }
            }
        }).start();
    }

    //根据睡眠时长、深睡比例和醒来次数计算睡眠质量(0-5)
    public int getSleepQuality2(float sleepDuration, float lightSleep, int wakeTimes) {
        // The score is the product of three factors times 5, truncated. The duration factor is 1.0
        // for 420 to 599 minutes, the ratio factor is 1.0 for 0.2 up to but not including 0.5, and
        // the wake factor is 1.0 below 3 wakes. Examples: 450, 90 and 2 give 5. 380 minutes with
        // ratio 0.55 and 4 wakes give 0.9 × 0.9 × 0.7 × 5 ≈ 2.8, which becomes 2.
        float lightTimeScore = 0.0F;
        float sleepRatioScore = 0.0F;
        float wakeNumScore = 0.0F;
        // Longer is not better past 599 minutes: the factor falls from 0.95 down to 0.7 at 840 and
        // above.
        if (sleepDuration >= 840f) {
            lightTimeScore = 0.7F;
        } else if (sleepDuration >= 780f) {
            lightTimeScore = 0.8F;
        } else if (sleepDuration >= 720f) {
            lightTimeScore = 0.85F;
        } else if (sleepDuration >= 660f) {
            lightTimeScore = 0.9F;
        } else if (sleepDuration >= 600f) {
            lightTimeScore = 0.95F;
        } else if (sleepDuration >= 420f) {
            lightTimeScore = 1.0F;
        } else if (sleepDuration >= 360f) {
            lightTimeScore = 0.9F;
        } else if (sleepDuration >= 300f) {
            lightTimeScore = 0.7F;
        } else if (sleepDuration >= 240f) {
            lightTimeScore = 0.6F;
        } else if (sleepDuration >= 180f) {
            lightTimeScore = 0.5F;
        } else if (sleepDuration >= 120f) {
            lightTimeScore = 0.2F;
        } else {
            lightTimeScore = 0.0F;
        }

        // Below 120 minutes the duration factor is 0, so the result is 0 even when a zero duration
        // makes this ratio infinite or NaN.
        float average = lightSleep / sleepDuration;

        // The ratio factor is 1.0 only in the middle band; ratios of 0.6 and above, or under 0.1,
        // both give 0.5.
        if (average >= 0.6f) {
            sleepRatioScore = 0.5F;
        } else if (average >= 0.5f) {
            sleepRatioScore = 0.9F;
        } else if (average >= 0.2f) {
            sleepRatioScore = 1.0F;
        } else if (average >= 0.1f) {
            sleepRatioScore = 0.7F;
        } else {
            sleepRatioScore = 0.5F;
        }


        // The wake factor drops by 0.1 per wake from 3 wakes, reaching 0.1 at 10 or more.
        if (wakeTimes >= 10) {
            wakeNumScore = 0.1F;
        } else if(wakeTimes >= 9){
            wakeNumScore = 0.2F;
        } else if(wakeTimes >= 8){
            wakeNumScore = 0.3F;
        } else if(wakeTimes >= 7){
            wakeNumScore = 0.4F;
        } else if (wakeTimes >= 6) {
            wakeNumScore = 0.5F;
        } else if(wakeTimes >= 5){
            wakeNumScore = 0.6F;
        } else if(wakeTimes >= 4){
            wakeNumScore = 0.7F;
        } else if(wakeTimes >= 3){
            wakeNumScore = 0.8F;
        } else {
            wakeNumScore = 1.0F;
        }
        // The cast truncates toward zero, so 4.99 gives 4; a 5 needs all three factors at 1.0.
        return (int) (lightTimeScore * sleepRatioScore * wakeNumScore * 5.0F);
    }
}
