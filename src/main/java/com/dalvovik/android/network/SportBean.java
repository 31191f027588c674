/*
 * Mutable holder for one sport record of eight int fields and one string, rateArr, each with a
 * getter and setter. Its fields match SportBean2's in count, order and type under shorter names,
 * for example aRate where SportBean2 has averageRate. Values moved between the two classes must be
 * paired by position.
 */
package com.dalvovik.android.network;

public class SportBean {
    private int dtime;
    private int time;
    private int type;
    private int duration;
    private int step;
    private int dist;
    private int caloric;
    /**
     * The lower-case letter after get and set gives the accessors getaRate and setaRate, which
     * callers must spell exactly this way.
     */
    private int aRate;
    /**
     * The only reference field, so it is null until set while the ints start at 0.
     */
    private String rateArr;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDist() {
        return dist;
    }

    public void setDist(int dist) {
        this.dist = dist;
    }

    public int getCaloric() {
        return caloric;
    }

    public void setCaloric(int caloric) {
        this.caloric = caloric;
    }

    public int getaRate() {
        return aRate;
    }

    public void setaRate(int aRate) {
        this.aRate = aRate;
    }

    public String getRateArr() {
        return rateArr;
    }

    public void setRateArr(String rateArr) {
        this.rateArr = rateArr;
    }

    @Override
    public String toString() {
        // Only rateArr is quoted, so an unset bean prints aRate=0 and rateArr='null'.
        return "SportBean{" +
                "dtime=" + dtime +
                ", time=" + time +
                ", type=" + type +
                ", duration=" + duration +
                ", step=" + step +
                ", dist=" + dist +
                ", caloric=" + caloric +
                ", aRate=" + aRate +
                ", rateArr='" + rateArr + '\'' +
                '}';
    }
}
