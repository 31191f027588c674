package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * One heart-rate reading: its day (year from 2000) and, 3 bytes on the wire, minute of day (2
 * bytes) and beats per minute.
 */
public class ApplicationLayerRateItemPacket {
    public static final int LENGTH = 3;

    private final int year;
    private final int month;
    private final int day;
    private final int minutes;
    private final int value;

    public ApplicationLayerRateItemPacket(int year, int month, int day, byte[] data, int at) {
        this.year = year;
        this.month = month;
        this.day = day;
        minutes = ApplicationLayerPacket.getInt(data, at, 2);
        value = data[at + 2] & 0xff;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getValue() {
        return value;
    }
}
