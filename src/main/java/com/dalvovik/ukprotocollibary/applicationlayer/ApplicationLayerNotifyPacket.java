/*
 * Keeps one DeviceFunctionStatus per app in an array indexed by bit position, so the accessors,
 * the mask and toString all share one ordering. getPacket folds the array into a 32-bit mask, and
 * parseData2 unfolds a received mask back into it. Entries start out null until set or parsed, and
 * a null entry is sent as a clear bit. Adding an app means appending to NAMES and adding accessors
 * at the next index.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

import com.dalvovik.ukprotocollibary.model.enums.DeviceFunctionStatus;

/**
 * Which notices the band shows, one bit each in a 4-byte mask, set and read back in the same form.
 * Bits 0-3 are call, QQ, WeChat and SMS (ApplicationLayer's NOTIFY_SWITCH_SETTING_* values); from
 * bit 4 on, the other apps in the order of the fields below. A set bit is SUPPORT_OPEN, a clear bit
 * SUPPORT_CLOSE.
 */
public class ApplicationLayerNotifyPacket {
    /**
     * Display names for toString, in bit order; its length fixes the array size, so only the first
     * 20 of the 32 mask bits are ever written or read.
     */
    private static final String[] NAMES = {"call", "qq", "weChat", "sms", "other", "tim", "gmail", "dingTalk",
            "workWechat", "line", "twitter", "facebook", "messenger", "whatsApp", "linkedIn", "instagram", "skype",
            "viber", "kakaoTalk", "vkonTakte"};

    /**
     * Index equals bit number; e.g. status[13] is whatsApp and maps to bit 13, value 0x2000.
     */
    private final DeviceFunctionStatus[] status = new DeviceFunctionStatus[NAMES.length];

    public byte[] getPacket() {
        long mask = 0;
        for (int bit = 0; bit < status.length; bit++) {
            // Only SUPPORT_OPEN sets a bit; SUPPORT_CLOSE, null and any other value all leave it
            // clear.
            if (status[bit] == DeviceFunctionStatus.SUPPORT_OPEN) {
                // 1L keeps the shift in long arithmetic; e.g. call and sms open set bits 0 and 3,
                // giving mask 0x9.
                mask |= 1L << bit;
            }
        }
        byte[] packet = new byte[4];
        // putInt writes the mask big-endian, so mask 0x9 becomes the bytes 00 00 00 09.
        ApplicationLayerPacket.putInt(packet, 0, 4, mask);
        return packet;
    }

    public boolean parseData2(byte[] data) {
        // Reads 4 bytes big-endian; data shorter than 4 bytes throws.
        int mask = ApplicationLayerPacket.getInt(data, 0, 4);
        for (int bit = 0; bit < status.length; bit++) {
            // Every entry is overwritten, so a parse replaces all earlier settings, and bits above
            // 19 are ignored; e.g. a last byte of 0x05 sets call and weChat to SUPPORT_OPEN.
            status[bit] = ((mask >> bit) & 1) == 1 ? DeviceFunctionStatus.SUPPORT_OPEN : DeviceFunctionStatus.SUPPORT_CLOSE;
        }
        return true;
    }

    public DeviceFunctionStatus getCall() {
        return status[0];
    }

    public void setCall(DeviceFunctionStatus value) {
        status[0] = value;
    }

    public DeviceFunctionStatus getQQ() {
        return status[1];
    }

    public void setQQ(DeviceFunctionStatus value) {
        status[1] = value;
    }

    public DeviceFunctionStatus getWeChat() {
        return status[2];
    }

    public void setWeChat(DeviceFunctionStatus value) {
        status[2] = value;
    }

    public DeviceFunctionStatus getSms() {
        return status[3];
    }

    public void setSms(DeviceFunctionStatus value) {
        status[3] = value;
    }

    public DeviceFunctionStatus getOther() {
        return status[4];
    }

    public void setOther(DeviceFunctionStatus value) {
        status[4] = value;
    }

    /**
     * status[5] has no setter, so only parseData2 fills it.
     */
    public DeviceFunctionStatus getTim() {
        return status[5];
    }

    public DeviceFunctionStatus getGmail() {
        return status[6];
    }

    public void setGmail(DeviceFunctionStatus value) {
        status[6] = value;
    }

    public DeviceFunctionStatus getDingTalk() {
        return status[7];
    }

    public void setDingTalk(DeviceFunctionStatus value) {
        status[7] = value;
    }

    public DeviceFunctionStatus getWorkWechat() {
        return status[8];
    }

    public void setWorkWechat(DeviceFunctionStatus value) {
        status[8] = value;
    }

    public DeviceFunctionStatus getLine() {
        return status[9];
    }

    public void setLine(DeviceFunctionStatus value) {
        status[9] = value;
    }

    public DeviceFunctionStatus getTwitter() {
        return status[10];
    }

    public void setTwitter(DeviceFunctionStatus value) {
        status[10] = value;
    }

    public DeviceFunctionStatus getFacebook() {
        return status[11];
    }

    public void setFacebook(DeviceFunctionStatus value) {
        status[11] = value;
    }

    public DeviceFunctionStatus getMessenger() {
        return status[12];
    }

    public void setMessenger(DeviceFunctionStatus value) {
        status[12] = value;
    }

    public DeviceFunctionStatus getWhatsApp() {
        return status[13];
    }

    public void setWhatsApp(DeviceFunctionStatus value) {
        status[13] = value;
    }

    public DeviceFunctionStatus getLinkedIn() {
        return status[14];
    }

    public void setLinkedIn(DeviceFunctionStatus value) {
        status[14] = value;
    }

    public DeviceFunctionStatus getInstagram() {
        return status[15];
    }

    public void setInstagram(DeviceFunctionStatus value) {
        status[15] = value;
    }

    public DeviceFunctionStatus getSkype() {
        return status[16];
    }

    public void setSkype(DeviceFunctionStatus value) {
        status[16] = value;
    }

    public DeviceFunctionStatus getViber() {
        return status[17];
    }

    public void setViber(DeviceFunctionStatus value) {
        status[17] = value;
    }

    public DeviceFunctionStatus getKakaoTalk() {
        return status[18];
    }

    public void setKakaoTalk(DeviceFunctionStatus value) {
        status[18] = value;
    }

    public DeviceFunctionStatus getVkonTakte() {
        return status[19];
    }

    public void setVkonTakte(DeviceFunctionStatus value) {
        status[19] = value;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ApplicationLayerNotifyPacket{");
        // Walks NAMES and status together; entries never set or parsed print as null.
        for (int i = 0; i < NAMES.length; i++) {
            sb.append(i == 0 ? "" : ", ").append(NAMES[i]).append('=').append(status[i]);
        }
        return sb.append('}').toString();
    }
}
