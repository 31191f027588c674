/*
 * Turns the first four bytes of a twelve-byte function block into 29 supported/unsupported flags,
 * one per bit. parseData first extracts each bit into a local int, then maps every flag equal to 1
 * to SUPPORT and every other to UN_SUPPORT, storing the result in the matching field. The bytes
 * are labelled 8 to 11 because the block starts at byte 8 of the payload that
 * ApplicationLayerDeviceInfoPacket splits. No accessors are shown, so toString is the only shown
 * way to read the flags back.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

import com.dalvovik.ukprotocollibary.model.enums.DeviceFunctionStatus;

/**
 * Holds one DeviceFunctionStatus per capability bit; a new instance has every flag null until
 * parseData runs on at least 12 bytes.
 */
public class ApplicationLayerFunctionPacket {

    /**
     * 8byte 是否支持定制数据
     */
    private DeviceFunctionStatus hourSystem;
    /**
     * Fields from hourSystem through disturb follow the first input byte from bit 7 down to bit 0,
     * in declaration order.
     */
    private DeviceFunctionStatus metricSystem;
    private DeviceFunctionStatus tempSystem;

    private DeviceFunctionStatus multiLanguage;
    private DeviceFunctionStatus notify;
    private DeviceFunctionStatus lightDuration;
    private DeviceFunctionStatus airSync;
    private DeviceFunctionStatus disturb;

    /**
     * 9byte 是否支持定制数据
     */
    private DeviceFunctionStatus theme;
    /**
     * Fields from theme through longSit follow the second input byte from bit 7 down to bit 0.
     */
    private DeviceFunctionStatus turnWrist;
    private DeviceFunctionStatus NFC;
    private DeviceFunctionStatus takePhoto;
    /**
     * Set from the bit held in lostFlag, bit 3 of the second byte, not from a local named after
     * this field.
     */
    private DeviceFunctionStatus findBand;
    private DeviceFunctionStatus lightControl;
    private DeviceFunctionStatus music;
    private DeviceFunctionStatus longSit;

    /**
     * 10byte 是否支持定制数据
     */
    private DeviceFunctionStatus alarm;
    /**
     * Fields from alarm through rate follow the third input byte from bit 7 down to bit 0.
     */
    private DeviceFunctionStatus alarm2;
    private DeviceFunctionStatus customTheme;
    private DeviceFunctionStatus downloadTheme;
    private DeviceFunctionStatus OTA;
    private DeviceFunctionStatus step;
    private DeviceFunctionStatus sleep;
    private DeviceFunctionStatus rate;

    /**
     * 11byte 是否支持定制数据
     */
    private DeviceFunctionStatus bp;
    /**
     * The fourth byte fills only five fields, bp through goalReminder, from bits 7 down to 3.
     */
    private DeviceFunctionStatus spo2;
    private DeviceFunctionStatus battery;
    private DeviceFunctionStatus disconnect;
    private DeviceFunctionStatus goalReminder;


    /**
     * Requires 12 bytes but reads only indices 0 to 3; indices 4 to 11 are never examined. Returns
     * true in every case, and shorter input leaves every field unchanged, including nulls from
     * construction.
     */
    public boolean parseData(byte[] rawData){
        boolean isSuccess = true;


        if (rawData.length >= 12) {
            /**
             * 8byte
             */
            int byte8 = rawData[0];
            // rawData[0] is sign-extended into the int, so 0x80 becomes -128. Shifting then
            // masking with 0x01 still yields the right bit because the mask drops the extended
            // ones. Example: 0xA5 (1010 0101) makes hourSystem, tempSystem, lightDuration and
            // disturb SUPPORT and the other four UN_SUPPORT.
            int hourSystemFlag  = (byte8 >> 7) & 0x01;//bit7
            int metricSystemFlag  = (byte8 >> 6) & 0x01;//bit6
            int tempSystemFlag  = (byte8 >> 5) & 0x01;//bit5
            int multiLanguageFlag  = (byte8 >> 4) & 0x01;//bit4
            int notifyFlag = (byte8 >> 3) & 0x01;//bit3
            int lightDurationFlag = (byte8 >> 2) & 0x01;//bit2
            int airSyncFlag = (byte8 >> 1) & 0x01;//bit1
            int disturbFlag = (byte8 >> 0) & 0x01;//bit0

            /**
             * 9byte
             */
            int byte9 = rawData[1];
            // Same extraction for the second byte. Its bit 3 goes into lostFlag, which is later
            // stored in findBand.
            int themeFlag = (byte9 >> 7) & 0x01;//bit7
            int turnWristFlag  = (byte9 >> 6) & 0x01;//bit6
            int NFCFlag  = (byte9 >> 5) & 0x01;//bit5
            int takePhotoFlag  = (byte9 >> 4) & 0x01;//bit4
            int lostFlag  = (byte9 >> 3) & 0x01;//bit3
            int lightControlFlag = (byte9 >> 2) & 0x01;//bit2
            int musicFlag = (byte9 >> 1) & 0x01;//bit1
            int longSitFlag = (byte9 >> 0) & 0x01;//bit0

            /**
             * 10byte
             */
            int byte10 = rawData[2];
            // Third byte: alarm at bit 7 down to rate at bit 0, read the same way as the first two
            // bytes.
            int alarmFlag = (byte10 >> 7) & 0x01;//bit7
            int alarm2Flag  = (byte10 >> 6) & 0x01;//bit6
            int customThemeFlag  = (byte10 >> 5) & 0x01;//bit5
            int downloadThemeFlag  = (byte10 >> 4) & 0x01;//bit4
            int OTAFlag  = (byte10 >> 3) & 0x01;//bit3
            int stepFlag = (byte10 >> 2) & 0x01;//bit2
            int sleepFlag = (byte10 >> 1) & 0x01;//bit1
            int rateFlag = (byte10 >> 0) & 0x01;//bit0

            /**
             * 11byte
             */
            int byte11 = rawData[3];
            // Only bits 7 to 3 of the fourth byte are read; bits 2 to 0 carry no flag here and are
            // ignored whatever their value.
            int bpFlag = (byte11 >> 7) & 0x01;//bit7
            int spo2Flag  = (byte11 >> 6) & 0x01;//bit6
            int batteryFlag  = (byte11 >> 5) & 0x01;//bit5
            int disconnectFlag  = (byte11 >> 4) & 0x01;//bit4
            int goalReminderFlag  = (byte11 >> 3) & 0x01;//bit3

            // Each block below tests only for 1. Every flag was masked to 0 or 1, so the else
            // branch always means the bit was 0. The blocks write distinct fields, so their order
            // has no effect on the result.
            if(hourSystemFlag == 1){
                this.hourSystem = DeviceFunctionStatus.SUPPORT;
            }else{
                this.hourSystem = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(metricSystemFlag == 1){
                this.metricSystem = DeviceFunctionStatus.SUPPORT;
            }else{
                this.metricSystem = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(tempSystemFlag == 1){
                this.tempSystem = DeviceFunctionStatus.SUPPORT;
            }else{
                this.tempSystem = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(multiLanguageFlag == 1){
                this.multiLanguage = DeviceFunctionStatus.SUPPORT;
            }else{
                this.multiLanguage = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(notifyFlag == 1){
                this.notify = DeviceFunctionStatus.SUPPORT;
            }else{
                this.notify = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(lightDurationFlag == 1){
                this.lightDuration = DeviceFunctionStatus.SUPPORT;
            }else{
                this.lightDuration = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(airSyncFlag == 1){
                this.airSync = DeviceFunctionStatus.SUPPORT;
            }else{
                this.airSync = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(disturbFlag == 1){
                this.disturb = DeviceFunctionStatus.SUPPORT;
            }else{
                this.disturb = DeviceFunctionStatus.UN_SUPPORT;
            }


            if(themeFlag == 1){
                this.theme = DeviceFunctionStatus.SUPPORT;
            }else{
                this.theme = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(turnWristFlag == 1){
                this.turnWrist = DeviceFunctionStatus.SUPPORT;
            }else{
                this.turnWrist = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(NFCFlag == 1){
                this.NFC = DeviceFunctionStatus.SUPPORT;
            }else{
                this.NFC = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(takePhotoFlag == 1){
                this.takePhoto = DeviceFunctionStatus.SUPPORT;
            }else{
                this.takePhoto = DeviceFunctionStatus.UN_SUPPORT;
            }

            // findBand takes bit 3 of the second byte through lostFlag; the local name differs
            // from the field name.
            if(lostFlag == 1){
                this.findBand = DeviceFunctionStatus.SUPPORT;
            }else{
                this.findBand = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(lightControlFlag == 1){
                this.lightControl = DeviceFunctionStatus.SUPPORT;
            }else{
                this.lightControl = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(musicFlag == 1){
                this.music = DeviceFunctionStatus.SUPPORT;
            }else{
                this.music = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(longSitFlag == 1){
                this.longSit = DeviceFunctionStatus.SUPPORT;
            }else{
                this.longSit = DeviceFunctionStatus.UN_SUPPORT;
            }

            // Third-byte flags start here, mapped the same way from alarmFlag through rateFlag.
            if(alarmFlag == 1){
                this.alarm = DeviceFunctionStatus.SUPPORT;
            }else{
                this.alarm = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(alarm2Flag == 1){
                this.alarm2 = DeviceFunctionStatus.SUPPORT;
            }else{
                this.alarm2 = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(customThemeFlag == 1){
                this.customTheme = DeviceFunctionStatus.SUPPORT;
            }else{
                this.customTheme = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(downloadThemeFlag == 1){
                this.downloadTheme = DeviceFunctionStatus.SUPPORT;
            }else{
                this.downloadTheme = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(OTAFlag == 1){
                this.OTA = DeviceFunctionStatus.SUPPORT;
            }else{
                this.OTA = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(stepFlag == 1){
                this.step = DeviceFunctionStatus.SUPPORT;
            }else{
                this.step = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(sleepFlag == 1){
                this.sleep = DeviceFunctionStatus.SUPPORT;
            }else{
                this.sleep = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(rateFlag == 1){
                this.rate = DeviceFunctionStatus.SUPPORT;
            }else{
                this.rate = DeviceFunctionStatus.UN_SUPPORT;
            }

            // Fourth-byte flags start here; the five blocks cover every bit this method reads from
            // that byte.
            if(bpFlag == 1){
                this.bp = DeviceFunctionStatus.SUPPORT;
            }else{
                this.bp = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(spo2Flag == 1){
                this.spo2 = DeviceFunctionStatus.SUPPORT;
            }else{
                this.spo2 = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(batteryFlag == 1){
                this.battery = DeviceFunctionStatus.SUPPORT;
            }else{
                this.battery = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(disconnectFlag == 1){
                this.disconnect = DeviceFunctionStatus.SUPPORT;
            }else{
                this.disconnect = DeviceFunctionStatus.UN_SUPPORT;
            }

            if(goalReminderFlag == 1){
                this.goalReminder = DeviceFunctionStatus.SUPPORT;
            }else{
                this.goalReminder = DeviceFunctionStatus.UN_SUPPORT;
            }


        }


        // The result is fixed at true, so callers cannot tell from it whether the length check
        // passed or the fields were updated.
        return isSuccess;
    }

    @Override
    public String toString() {
        // Prints all 29 fields in declaration order; any flag never parsed appears as null.
        return "ApplicationLayerFunctionPacket{" +
                "hourSystem=" + hourSystem +
                ", metricSystem=" + metricSystem +
                ", tempSystem=" + tempSystem +
                ", multiLanguage=" + multiLanguage +
                ", notify=" + notify +
                ", lightDuration=" + lightDuration +
                ", airSync=" + airSync +
                ", disturb=" + disturb +
                ", theme=" + theme +
                ", turnWrist=" + turnWrist +
                ", NFC=" + NFC +
                ", takePhoto=" + takePhoto +
                ", findBand=" + findBand +
                ", lightControl=" + lightControl +
                ", music=" + music +
                ", longSit=" + longSit +
                ", alarm=" + alarm +
                ", alarm2=" + alarm2 +
                ", customTheme=" + customTheme +
                ", downloadTheme=" + downloadTheme +
                ", OTA=" + OTA +
                ", step=" + step +
                ", sleep=" + sleep +
                ", rate=" + rate +
                ", bp=" + bp +
                ", spo2=" + spo2 +
                ", battery=" + battery +
                ", disconnect=" + disconnect +
                ", goalReminder=" + goalReminder +
                '}';
    }
}
