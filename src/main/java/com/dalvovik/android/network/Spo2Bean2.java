/*
 * A value at a date_time and time with no getters; only toString exposes the fields.
 */
package com.dalvovik.android.network;

public class Spo2Bean2 {
    private int date_time;
    private int time;
    private int value;

    @Override
    public String toString() {
        return "Spo2Bean2{" +
                "date_time=" + date_time +
                ", time=" + time +
                ", value=" + value +
                '}';
    }
}
