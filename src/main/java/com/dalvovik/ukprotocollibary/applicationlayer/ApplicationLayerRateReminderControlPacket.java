/*
 * Holds an on/off flag and a one-byte value, and converts them to and from a two-byte array. Byte
 * 0 is 1 when on and 0 otherwise, and byte 1 is the value's low byte.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

public class ApplicationLayerRateReminderControlPacket {
    public static final int PACKAGE_HEADER_LENGTH = 2;

    private boolean open;//开关
    private int value;//提醒时间段

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public byte[] getPacket() {
        byte[] packet = new byte[PACKAGE_HEADER_LENGTH];
        packet[0] = (byte) (open ? 0x01 : 0x00);
        // Only the low 8 bits are kept, so a value of 300 is written as 44.
        packet[1] = (byte) (value & 0xFF);
        return packet;
    }

    public boolean parseData(byte[] data) {
        // Any byte other than 0x01 reads as off. Data shorter than two bytes throws
        // ArrayIndexOutOfBoundsException.
        open = (((short) data[0]) & 0xFF) == 0x01;
        value = ((short) data[1]) & 0xFF;
        return true;
    }

    @Override
    public String toString() {
        return "ApplicationLayerRateReminderControlPacket{" +
                "open=" + open +
                '}';
    }
}
