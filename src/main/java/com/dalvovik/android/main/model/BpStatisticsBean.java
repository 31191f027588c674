/*
 * Carries one time value with two int averages, avgSBP and avgDBP; time is a long, unlike the int
 * date and time columns of the table models. It is a plain bean with no database mapping, and
 * toString prints all three fields.
 */
package com.dalvovik.android.main.model;

public class BpStatisticsBean {
    private long time;
    private int avgSBP;
    private int avgDBP;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getAvgSBP() {
        return avgSBP;
    }

    public void setAvgSBP(int avgSBP) {
        this.avgSBP = avgSBP;
    }

    public int getAvgDBP() {
        return avgDBP;
    }

    public void setAvgDBP(int avgDBP) {
        this.avgDBP = avgDBP;
    }

    @Override
    public String toString() {
        return "BpStatisticsBean{" +
                "time=" + time +
                ", avgSBP=" + avgSBP +
                ", avgDBP=" + avgDBP +
                '}';
    }
}
