/*
 * Mutable holder for one sleep record of nine int fields and one string, sleepLines, each with a
 * plain getter and setter. Its fields match SleepBean2's in count, order and type under shorter
 * names; for example dtime sits where SleepBean2 has date_time. Code moving values between the two
 * classes must therefore pair them by position, since no method here converts one into the other.
 */
package com.dalvovik.android.network;

public class SleepBean {
    /**
     * Like every int field here, dtime starts at 0 until a setter runs, so a 0 cannot be told
     * apart from a value that was never set.
     */
    private int dtime;
    private int time;
    private int fallatime;
    private int wutime;
    private int duration;
    private int dduration;
    private int lduration;
    private int wutimes;
    private int quality;
    /**
     * The only reference field, so it is null until set while the ints start at 0.
     */
    private String sleepLines;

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

    public int getFallatime() {
        return fallatime;
    }

    public void setFallatime(int fallatime) {
        this.fallatime = fallatime;
    }

    public int getWutime() {
        return wutime;
    }

    public void setWutime(int wutime) {
        this.wutime = wutime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDduration() {
        return dduration;
    }

    public void setDduration(int dduration) {
        this.dduration = dduration;
    }

    public int getLduration() {
        return lduration;
    }

    public void setLduration(int lduration) {
        this.lduration = lduration;
    }

    public int getWutimes() {
        return wutimes;
    }

    public void setWutimes(int wutimes) {
        this.wutimes = wutimes;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getSleepLines() {
        return sleepLines;
    }

    public void setSleepLines(String sleepLines) {
        this.sleepLines = sleepLines;
    }

    @Override
    public String toString() {
        // Only sleepLines is quoted; the ints print bare. An unset bean therefore shows quality=0
        // and sleepLines='null'.
        return "SleepBean{" +
                "dtime=" + dtime +
                ", time=" + time +
                ", fallatime=" + fallatime +
                ", wutime=" + wutime +
                ", duration=" + duration +
                ", dduration=" + dduration +
                ", lduration=" + lduration +
                ", wutimes=" + wutimes +
                ", quality=" + quality +
                ", sleepLines='" + sleepLines + '\'' +
                '}';
    }
}
