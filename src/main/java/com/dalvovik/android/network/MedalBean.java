/*
 * Setter-only record of a dtime, a time and a type. No getter exists, so shown code can write the
 * values but reads them back only through toString.
 */
package com.dalvovik.android.network;

public class MedalBean {
    private int dtime;
    private int time;
    private int type;

    public void setDtime(int dtime) {
        this.dtime = dtime;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MedalBean{" +
                "dtime=" + dtime +
                ", time=" + time +
                ", type=" + type +
                '}';
    }
}
