/*
 * Getter-only counterpart of StepBean with the same values, but its day field is date_time instead
 * of dtime. No shown code sets the fields, so each reads 0 on a fresh instance.
 */
package com.dalvovik.android.network;

public class StepBean2 {
    private int date_time;
    private int time;
    private int step;
    private int caloric;
    private int distance;

    public int getDate_time() {
        return date_time;
    }

    public int getTime() {
        return time;
    }

    public int getStep() {
        return step;
    }

    public int getCaloric() {
        return caloric;
    }

    public int getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return "StepBean2{" +
                "date_time=" + date_time +
                ", time=" + time +
                ", step=" + step +
                ", caloric=" + caloric +
                ", distance=" + distance +
                '}';
    }
}
