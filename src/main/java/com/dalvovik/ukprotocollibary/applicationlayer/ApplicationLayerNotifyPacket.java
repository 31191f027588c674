package com.dalvovik.ukprotocollibary.applicationlayer;

import com.dalvovik.ukprotocollibary.model.enums.DeviceFunctionStatus;

/**
 * Which notices the band shows, one bit each in a 4-byte mask, set and read back in the same form.
 * Bits 0-3 are call, QQ, WeChat and SMS (ApplicationLayer's NOTIFY_SWITCH_SETTING_* values); from
 * bit 4 on, the other apps in the order of the fields below. A set bit is SUPPORT_OPEN, a clear bit
 * SUPPORT_CLOSE.
 */
public class ApplicationLayerNotifyPacket {
    private static final String[] NAMES = {"call", "qq", "weChat", "sms", "other", "tim", "gmail", "dingTalk",
            "workWechat", "line", "twitter", "facebook", "messenger", "whatsApp", "linkedIn", "instagram", "skype",
            "viber", "kakaoTalk", "vkonTakte"};

    private final DeviceFunctionStatus[] status = new DeviceFunctionStatus[NAMES.length];

    public byte[] getPacket() {
        long mask = 0;
        for (int bit = 0; bit < status.length; bit++) {
            if (status[bit] == DeviceFunctionStatus.SUPPORT_OPEN) {
                mask |= 1L << bit;
            }
        }
        byte[] packet = new byte[4];
        ApplicationLayerPacket.putInt(packet, 0, 4, mask);
        return packet;
    }

    public boolean parseData2(byte[] data) {
        int mask = ApplicationLayerPacket.getInt(data, 0, 4);
        for (int bit = 0; bit < status.length; bit++) {
            status[bit] = ((mask >> bit) & 1) == 1 ? DeviceFunctionStatus.SUPPORT_OPEN : DeviceFunctionStatus.SUPPORT_CLOSE;
        }
        return true;
    }

    public DeviceFunctionStatus getCall() { return status[0]; }
    public void setCall(DeviceFunctionStatus s) { status[0] = s; }
    public DeviceFunctionStatus getQQ() { return status[1]; }
    public void setQQ(DeviceFunctionStatus s) { status[1] = s; }
    public DeviceFunctionStatus getWeChat() { return status[2]; }
    public void setWeChat(DeviceFunctionStatus s) { status[2] = s; }
    public DeviceFunctionStatus getSms() { return status[3]; }
    public void setSms(DeviceFunctionStatus s) { status[3] = s; }
    public DeviceFunctionStatus getOther() { return status[4]; }
    public void setOther(DeviceFunctionStatus s) { status[4] = s; }
    public DeviceFunctionStatus getTim() { return status[5]; }
    public void setTim(DeviceFunctionStatus s) { status[5] = s; }
    public DeviceFunctionStatus getGmail() { return status[6]; }
    public void setGmail(DeviceFunctionStatus s) { status[6] = s; }
    public DeviceFunctionStatus getDingTalk() { return status[7]; }
    public void setDingTalk(DeviceFunctionStatus s) { status[7] = s; }
    public DeviceFunctionStatus getWorkWechat() { return status[8]; }
    public void setWorkWechat(DeviceFunctionStatus s) { status[8] = s; }
    public DeviceFunctionStatus getLine() { return status[9]; }
    public void setLine(DeviceFunctionStatus s) { status[9] = s; }
    public DeviceFunctionStatus getTwitter() { return status[10]; }
    public void setTwitter(DeviceFunctionStatus s) { status[10] = s; }
    public DeviceFunctionStatus getFacebook() { return status[11]; }
    public void setFacebook(DeviceFunctionStatus s) { status[11] = s; }
    public DeviceFunctionStatus getMessenger() { return status[12]; }
    public void setMessenger(DeviceFunctionStatus s) { status[12] = s; }
    public DeviceFunctionStatus getWhatsApp() { return status[13]; }
    public void setWhatsApp(DeviceFunctionStatus s) { status[13] = s; }
    public DeviceFunctionStatus getLinkedIn() { return status[14]; }
    public void setLinkedIn(DeviceFunctionStatus s) { status[14] = s; }
    public DeviceFunctionStatus getInstagram() { return status[15]; }
    public void setInstagram(DeviceFunctionStatus s) { status[15] = s; }
    public DeviceFunctionStatus getSkype() { return status[16]; }
    public void setSkype(DeviceFunctionStatus s) { status[16] = s; }
    public DeviceFunctionStatus getViber() { return status[17]; }
    public void setViber(DeviceFunctionStatus s) { status[17] = s; }
    public DeviceFunctionStatus getKakaoTalk() { return status[18]; }
    public void setKakaoTalk(DeviceFunctionStatus s) { status[18] = s; }
    public DeviceFunctionStatus getVkonTakte() { return status[19]; }
    public void setVkonTakte(DeviceFunctionStatus s) { status[19] = s; }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ApplicationLayerNotifyPacket{");
        for (int i = 0; i < NAMES.length; i++) {
            sb.append(i == 0 ? "" : ", ").append(NAMES[i]).append('=').append(status[i]);
        }
        return sb.append('}').toString();
    }
}
