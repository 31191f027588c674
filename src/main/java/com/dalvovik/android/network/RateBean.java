/*
 * Setter-only rate sample carried in UploadRateBean's data list. saveRate serializes it with Gson,
 * so dtime, time and rate become the JSON keys.
 */
package com.dalvovik.android.network;

public class RateBean {
    private int dtime;
    private int time;
    private int rate;

    public void setDtime(int dtime) {
        this.dtime = dtime;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    @Override
    public String toString() {
        return "RateBean{" +
                "dtime=" + dtime +
                ", time=" + time +
                ", rate=" + rate +
                '}';
    }
}
