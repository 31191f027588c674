package com.dalvovik.ukprotocollibary;

import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerAlarmsPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerBeginPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerBp2ControlPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerBpListPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerDeviceInfoPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerDisturbPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerEarMacPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerEarStatusPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerHrpParamsPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerNotifyPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerRateListPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerRateReminderControlPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerScreenStylePacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSitPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSleepPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSpo2Packet;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSportPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerStepPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerTodayAdjustPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerTodaySumSportPacket;

/**
 * What WristbandManager reports; every method does nothing unless overridden. Calls come on the
 * band link's dispatch thread (not the main thread), one at a time, in the order the band sent
 * them. Records of a history sync are already stored in GlobalGreenDAO when they are reported.
 */
public abstract class WristbandManagerCallback {
    /** The link is up and ready (true), or it went down (false). */
    public void onConnectionStateChange(boolean connected) {}

    /** One of WristbandManager's STATE_WRIST_* values; STATE_WRIST_LOGIN once logged in. */
    public void onLoginStateChange(int state) {}

    /** WristbandManager.ERROR_CONNECT: the link could not be made; ERROR_BIND: the band refused the user. */
    public void onError(int error) {}

    public void onDeviceInfo(ApplicationLayerDeviceInfoPacket packet) {}

    // history sync
    public void onSyncDataBegin(ApplicationLayerBeginPacket packet) {}
    public void onStepDataReceiveIndication(ApplicationLayerStepPacket packet) {}
    public void onSleepDataReceiveIndication(ApplicationLayerSleepPacket packet) {}
    public void onSportDataReceiveIndication(ApplicationLayerSportPacket packet) {}
    public void onRateList(ApplicationLayerRateListPacket packet) {}
    public void onBpList(ApplicationLayerBpListPacket packet) {}
    public void onSpo2DataReceive(ApplicationLayerSpo2Packet packet) {}
    public void onSyncDataEnd(ApplicationLayerTodaySumSportPacket packet) {}
    public void onTodayAdjust(ApplicationLayerTodayAdjustPacket packet) {}

    // settings read back
    public void onAlarmsDataReceive(ApplicationLayerAlarmsPacket packet) {}
    public void onNotifyModeSettingReceive(ApplicationLayerNotifyPacket packet) {}
    public void onLongSitSettingReceive(ApplicationLayerSitPacket packet) {}
    public void onTurnOverWristSettingReceive(boolean enable) {}
    public void onUnit(boolean metric) {}
    public void onDisturb(ApplicationLayerDisturbPacket packet) {}
    public void onScreenLightDuration(int second) {}
    public void onScreenLight(int light) {}
    public void onHomePager(ApplicationLayerScreenStylePacket packet) {}
    public void onHrpContinueParamRsp(boolean enable) {}
    public void onBpContinueParamRsp(boolean enable) {}
    public void onSportDataCmdRateReminderRsp(ApplicationLayerRateReminderControlPacket packet) {}
    public void onHrpParams(ApplicationLayerHrpParamsPacket packet) {}
    public void onBp2Control(ApplicationLayerBp2ControlPacket packet) {}
    public void onEarMac(ApplicationLayerEarMacPacket packet) {}
    public void onEarStatus(ApplicationLayerEarStatusPacket packet) {}
    public void onSilenceUpgradeModel(int model) {}
    public void onSilenceOtaStatus(int status) {}

    // the band's own news and keys
    public void onBatteryRead(int level) {}
    public void onChargeStatus(int status) {}
    public void onTakePhotoRsp() {}
    public void onFindPhone() {}
    public void onEndCall() {}
    public void onAcceptCall() {}
    public void onSos() {}
    public void onMusicPlay() {}
    public void onMusicPause() {}
    public void onMusicToggle() {}
    public void onMusicNext() {}
    public void onMusicPre() {}
    public void onMusicVolumeUp() {}
    public void onMusicVolumeDown() {}
}
