package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * The first day of the recent data the band is asked for: year from 2000, month, day.
 */
public class ApplicationLayerRecentlySportPacket {
    private final int year;
    private final int month;
    private final int day;

    public ApplicationLayerRecentlySportPacket(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public byte[] getPacket() {
        return new byte[]{(byte) (year - 2000), (byte) month, (byte) day};
    }
}
