package com.dalvovik.ukprotocollibary.model.hrp;

/**
 * A stored heart-rate reading: the day (full year), minute of day and beats per minute.
 */
public class HrpData {
    private final int year;
    private final int month;
    private final int day;
    private final int minutes;
    private final int value;

    public HrpData(int year, int month, int day, int minutes, int value) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.minutes = minutes;
        this.value = value;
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
