/*
 * Getter-only blood-pressure record holding a systolic and a diastolic value at a date_time and a
 * time. The class has no setter and no constructor, so all four fields read 0 until something
 * outside the class fills them.
 */
package com.dalvovik.android.network;

public class BpBean2 {
    private int date_time;
    private int time;
    private int systolicBP;
    private int diastolicBP;

    public int getDate_time() {
        return date_time;
    }

    public int getTime() {
        return time;
    }

    public int getSystolicBP() {
        return systolicBP;
    }

    public int getDiastolicBP() {
        return diastolicBP;
    }

    @Override
    public String toString() {
        return "BpBean2{" +
                "date_time=" + date_time +
                ", time=" + time +
                ", systolicBP=" + systolicBP +
                ", diastolicBP=" + diastolicBP +
                '}';
    }
}
