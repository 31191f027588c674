package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * Clock setting: year from 2000, month (1-12), day, hour, minute, second, a byte each.
 */
public class ApplicationLayerTimePacket {
    private final int[] fields;

    public ApplicationLayerTimePacket(int year, int month, int day, int hour, int minute, int second) {
        fields = new int[]{year - 2000, month, day, hour, minute, second};
    }

    public byte[] getPacket() {
        byte[] packet = new byte[fields.length];
        for (int i = 0; i < fields.length; i++) {
            packet[i] = (byte) fields[i];
        }
        return packet;
    }
}
