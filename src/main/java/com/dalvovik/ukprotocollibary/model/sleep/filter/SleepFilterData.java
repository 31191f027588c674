package com.dalvovik.ukprotocollibary.model.sleep.filter;

/**
 * A sleep state change: its own date (full year), the state entered and its minute. As stored,
 * minutes is the minute of its own day and minutesAxes is 0. In SleepFilter.filter's result,
 * minutes counts from midnight the day before the sleep day, so the sleep day's own hours run from
 * 1440 (1470 is 00:30), and minutesAxes counts from the start of the filter's window.
 */
public class SleepFilterData {
    private final int year;
    private final int month;
    private final int day;
    private final int minutes;
    private final int mode;
    private final int minutesAxes;

    public SleepFilterData(int year, int month, int day, int minutes, int mode, int minutesAxes) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.minutes = minutes;
        this.mode = mode;
        this.minutesAxes = minutesAxes;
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

    /** ApplicationLayer.SLEEP_MODE_START_SLEEP (light), _START_DEEP_SLEEP or _START_WAKE. */
    public int getMode() {
        return mode;
    }

    public int getMinutesAxes() {
        return minutesAxes;
    }

    @Override
    public String toString() {
        return "SleepFilterData{" + year + "-" + month + "-" + day + ", minutes=" + minutes + ", mode=" + mode
                + ", minutesAxes=" + minutesAxes + '}';
    }
}
