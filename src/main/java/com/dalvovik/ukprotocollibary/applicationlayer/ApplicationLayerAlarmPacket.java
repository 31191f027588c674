/*
 * Holds one alarm and converts it to and from its 7-byte wire form. parseData fills the fields
 * from a buffer and getPacket writes them back in the same field order, so a parsed alarm goes
 * back out byte for byte.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * One alarm, 7 bytes: id, year from 2000, month, day, hour, minute, day flags (bit 6 to bit 0 for
 * the seven repeat days, 0 for a one-shot alarm on the date).
 */
public class ApplicationLayerAlarmPacket {
    /**
     * Size of one entry, which the alarm list uses as its stride when packing and unpacking.
     */
    public static final int LENGTH = 7;

    private int mId;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    private byte mDayFlags;

    public int getId() {
        return mId;
    }

    public void setmId(int id) {
        mId = id;
    }

    public int getYear() {
        return mYear;
    }

    public void setmYear(int year) {
        mYear = year;
    }

    public int getmMonth() {
        return mMonth;
    }

    public void setmMonth(int month) {
        mMonth = month;
    }

    public int getDay() {
        return mDay;
    }

    public void setmDay(int day) {
        mDay = day;
    }

    public int getHour() {
        return mHour;
    }

    public void setmHour(int hour) {
        mHour = hour;
    }

    public int getMinute() {
        return mMinute;
    }

    public void setmMinute(int minute) {
        mMinute = minute;
    }

    public byte getDayFlags() {
        return mDayFlags;
    }

    public void setmDayFlags(byte dayFlags) {
        mDayFlags = dayFlags;
    }

    /**
     * Each int is cast down to its low byte, so values must stay within 0 to 255 to be sent
     * unchanged; for example, year 24 goes out as 24.
     */
    public byte[] getPacket() {
        return new byte[]{(byte) mId, (byte) mYear, (byte) mMonth, (byte) mDay, (byte) mHour, (byte) mMinute, mDayFlags};
    }

    /**
     * Reads offset through offset+6, so the caller must leave 7 bytes. Masking with 0xff makes
     * each field unsigned, so byte 0xC8 becomes 200, while the day flags keep the raw byte.
     */
    public void parseData(byte[] data, int offset) {
        mId = data[offset] & 0xff;
        mYear = data[offset + 1] & 0xff;
        mMonth = data[offset + 2] & 0xff;
        mDay = data[offset + 3] & 0xff;
        mHour = data[offset + 4] & 0xff;
        mMinute = data[offset + 5] & 0xff;
        mDayFlags = data[offset + 6];
    }
}
