/*
 * Decodes one blood-pressure reading from 4 bytes at a given index and takes its date from the
 * enclosing day record. Every field is final and set once in the constructor.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * One blood-pressure reading: its day (year from 2000) and, 4 bytes on the wire, minute of day (2
 * bytes), systolic and diastolic value.
 */
public class ApplicationLayerBpListItemPacket {
    public static final int LENGTH = 4;

    private final int mYear;
    private final int mMonth;
    private final int mDay;
    private final int mMinutes;
    private final int mHighValue;
    private final int mLowValue;

    public ApplicationLayerBpListItemPacket(int year, int month, int day, byte[] data, int at) {
        mYear = year;
        mMonth = month;
        mDay = day;
        // Minute of day comes from the first 2 bytes through the shared helper. The two value
        // bytes are masked to unsigned 0 to 255. The caller must leave 4 bytes starting at at.
        mMinutes = ApplicationLayerPacket.getInt(data, at, 2);
        mHighValue = data[at + 2] & 0xff;
        mLowValue = data[at + 3] & 0xff;
    }

    public int getmYear() {
        return mYear;
    }

    public int getmMonth() {
        return mMonth;
    }

    public int getmDay() {
        return mDay;
    }

    public int getmMinutes() {
        return mMinutes;
    }

    public int getmHighValue() {
        return mHighValue;
    }

    public int getmLowValue() {
        return mLowValue;
    }

    @Override
    public String toString() {
        return "ApplicationLayerBpListItemPacket{" + mYear + "-" + mMonth + "-" + mDay + ", minutes=" + mMinutes
                + ", high=" + mHighValue + ", low=" + mLowValue + '}';
    }
}
