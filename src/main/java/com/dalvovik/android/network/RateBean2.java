/*
 * Getter-only rate record that names its day field date_time where RateBean uses dtime. Nothing
 * shown sets it, so a new instance reads 0.
 */
package com.dalvovik.android.network;

public class RateBean2 {
    private int date_time;
    private int time;
    private int rate;

    public int getDate_time() {
        return date_time;
    }

    public int getTime() {
        return time;
    }

    public int getRate() {
        return rate;
    }

    @Override
    public String toString() {
        return "RateBean2{" +
                "date_time=" + date_time +
                ", time=" + time +
                ", rate=" + rate +
                '}';
    }
}
