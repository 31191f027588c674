/*
 * Holds a do-not-disturb window and converts it to and from its byte form; getPacket builds what
 * is sent and parseData fills the same fields from what the band returns, so a parsed packet can
 * be sent back unchanged.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * Do-not-disturb, set and read back in the same 5 bytes: switch (ApplicationLayer.DISTURB_ENABLE
 * or DISTURB_DISABLE), start hour, start minute, end hour, end minute.
 */
public class ApplicationLayerDisturbPacket {
    private boolean enable;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    /**
     * Each time field is cast to a byte, so only values 0-255 arrive unchanged; 25 stays 25, but
     * 300 would be sent as 44.
     */
    public byte[] getPacket() {
        return new byte[]{enable ? ApplicationLayer.DISTURB_ENABLE : ApplicationLayer.DISTURB_DISABLE,
                (byte) startHour, (byte) startMinute, (byte) endHour, (byte) endMinute};
    }

    public boolean parseData(byte[] data) {
        // Any first byte other than DISTURB_ENABLE, including an unknown value, reads as off.
        enable = data[0] == ApplicationLayer.DISTURB_ENABLE;
        // Masking with 0xff reads each byte unsigned, so 0xC8 gives 200, not -56; data must hold
        // at least 5 bytes or an ArrayIndexOutOfBoundsException is thrown.
        startHour = data[1] & 0xff;
        startMinute = data[2] & 0xff;
        endHour = data[3] & 0xff;
        endMinute = data[4] & 0xff;
        return true;
    }

    @Override
    public String toString() {
        return "ApplicationLayerDisturbPacket{enable=" + enable + ", " + startHour + ":" + startMinute + "-" + endHour + ":" + endMinute + '}';
    }
}
