/*
 * Receives the application layer's decoded events: link and command status, bond results, band
 * notifications, settings read back, control keys and the sport-history stream. Each hook is
 * empty, so a listener overrides only the ones it needs. Slow work inside an override holds up
 * every event queued behind it.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

import com.dalvovik.ukprotocollibary.model.enums.DeviceLanguage;

/**
 * What ApplicationLayer reports: the link's state, each command sent, and each packet of the band
 * decoded. Every method does nothing unless overridden. Calls come on the transport layer's
 * dispatch thread, one at a time, in the order the band sent them.
 */
public abstract class ApplicationLayerCallback {
    public void onConnectionStateChange(boolean status, boolean newState) {}
    public void onNameReceive(String name) {}
    /**
     * Reports whether sending a command succeeded, and names the command by its command id and key
     * id bytes.
     */
    public void onCommandSend(boolean status, byte commandId, byte keyId) {}

    // bond
    public void onBondCmdRequestBond(byte result) {}
    /**
     * Gives the raw result byte of a login request; the bond request's result comes through the
     * hook just above.
     */
    public void onBondCmdRequestLogin(byte result) {}

    // notify
    public void onEndCallReceived() {}
    public void onAcceptCallReceived() {}
    public void onChargeStatus(int status) {}
    public void onBattery(int level) {}
    public void onSos() {}

    // settings
    public void onHomePager(ApplicationLayerScreenStylePacket packet) {}
    public void onSettingCmdRequestAlarmList(ApplicationLayerAlarmsPacket packet) {}
    public void onSettingCmdRequestLongSit(ApplicationLayerSitPacket packet) {}
    public void onUnit(boolean metric) {}
    public void onDisturb(ApplicationLayerDisturbPacket packet) {}
    public void onScreenLightDuration(int second) {}
    /**
     * The language arrives as the DeviceLanguage enum, not as a raw byte.
     */
    public void onLanguage(DeviceLanguage language) {}
    public void onResourceVersion(ApplicationLayerResourcePacket packet) {}
    public void onScreenLight(int light) {}
    public void onSettingCmdRequestNotifySwitch(ApplicationLayerNotifyPacket packet) {}
    public void onEarMac(ApplicationLayerEarMacPacket packet) {}
    public void onEarStatus(ApplicationLayerEarStatusPacket packet) {}
    public void onTurnOverWristSettingReceive(boolean enable) {}
    public void onSilenceUpgradeModel(int model) {}

    // control
    public void onTakePhotoRsp() {}
    public void onFindPhone() {}
    public void onMusicPlay() {}
    public void onMusicPause() {}
    public void onMusicToggle() {}
    public void onMusicNext() {}
    public void onMusicPre() {}
    public void onMusicVolumeUp() {}
    public void onMusicVolumeDown() {}
    public void onSilenceOtaStatus(int status) {}

    // sport data
    public void onSportDataCmdHistorySyncBegin(ApplicationLayerBeginPacket packet) {}
    /**
     * These step, sleep and sport packets are the items counted in the begin packet's total count.
     */
    public void onSportDataCmdStepData(ApplicationLayerStepPacket packet) {}
    public void onSportDataCmdSleepData(ApplicationLayerSleepPacket packet) {}
    public void onSportDataCmdSportData(ApplicationLayerSportPacket packet) {}
    public void onSportDataCmdHrpData(ApplicationLayerHrpPacket packet) {}
    public void onRateList(ApplicationLayerRateListPacket packet) {}
    /**
     * Blood-pressure readings come grouped by day here, while WristbandManagerCallback gets them
     * as one list in which each reading carries its own day.
     */
    public void onSportDataCmdBpData(ApplicationLayerBpPacket packet) {}
    public void onSpo2DataReceive(ApplicationLayerSpo2Packet packet) {}
    public void onSportDataCmdHistorySyncEnd(ApplicationLayerTodaySumSportPacket packet) {}
    public void onTodayAdjust(ApplicationLayerTodayAdjustPacket packet) {}
    public void onSportDataCmdHrpContinueParamRsp(boolean enable) {}
    public void onSportDataCmdBpContinueParamRsp(boolean enable) {}
    public void onSportDataCmdRateReminderRsp(ApplicationLayerRateReminderControlPacket packet) {}
}
