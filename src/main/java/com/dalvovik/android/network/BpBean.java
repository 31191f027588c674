/*
 * Mutable holder for one record of four int fields, dtime, time, sBP and dBP, each with a getter
 * and setter. All four start at 0 until set.
 */
package com.dalvovik.android.network;

public class BpBean {
    private int dtime;
    private int time;
    private int sBP;
    private int dBP;

    public int getDtime() {
        return dtime;
    }

    public void setDtime(int dtime) {
        this.dtime = dtime;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getsBP() {
        return sBP;
    }

    public void setsBP(int sBP) {
        this.sBP = sBP;
    }

    public int getdBP() {
        return dBP;
    }

    public void setdBP(int dBP) {
        this.dBP = dBP;
    }

    @Override
    public String toString() {
        // Each int is wrapped in single quotes here, so a fresh bean prints as dtime='0', unlike
        // the other beans' toString, which print ints bare.
        return "BpBean{" +
                "dtime='" + dtime + '\'' +
                ", time='" + time + '\'' +
                ", sBP='" + sBP + '\'' +
                ", dBP='" + dBP + '\'' +
                '}';
    }
}
