package com.dalvovik.android.deviceopt.model;

/**
 * One sleep segment: its type and its length in minutes. A list of these is stored as JSON in
 * SleepInfo.sleepLines, where the types are 1 light, 2 deep and 3 awake.
 */
public class SleepDurationInfo {
    private int type;
    private int duration;

    public SleepDurationInfo(int type, int duration) {
        this.type = type;
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }
}
