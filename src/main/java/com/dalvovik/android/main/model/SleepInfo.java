/*
 * Holds one sleep record as a DBFlow row in SleepDataBase, with eleven fields: ten ints plus the
 * sleepLines string, each with a getter and setter. A record is either built empty and filled
 * through setters, or copied field by field from a SleepBean2. Saving and deleting come from
 * BaseModel.
 */
package com.dalvovik.android.main.model;

import com.dalvovik.android.network.SleepBean2;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Binds this class's table to the database declared by SleepDataBase.
 */
@Table(database = SleepDataBase.class)
public class SleepInfo extends BaseModel {
    /**
     * Stays 0 until set; neither constructor assigns it, including the SleepBean2 copy.
     */
    private int id;
    private int date;
    private int time;

    private int fallAsleep;

    private int wakeUp;

    private int duration;

    private int deepDuration;

    private int lightDuration;

    private int wakeUpTimes;

    private String sleepLines;

    private int quality;

    public SleepInfo() {
    }

    /**
     * Copies every field except id from the network bean. Three getters have different names:
     * getDate_time feeds date, and getFallAsleeptime and getWakeUptime feed fallAsleep and wakeUp.
     */
    public SleepInfo(SleepBean2 sleepBean) {
        date = sleepBean.getDate_time();
        time = sleepBean.getTime();
        fallAsleep = sleepBean.getFallAsleeptime();
        wakeUp = sleepBean.getWakeUptime();
        duration = sleepBean.getDuration();
        deepDuration = sleepBean.getDeepDuration();
        lightDuration = sleepBean.getLightDuration();
        wakeUpTimes = sleepBean.getWakeUpTimes();
        sleepLines = sleepBean.getSleepLines();
        quality = sleepBean.getQuality();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getFallAsleep() {
        return fallAsleep;
    }

    public void setFallAsleep(int fallAsleep) {
        this.fallAsleep = fallAsleep;
    }

    public int getWakeUp() {
        return wakeUp;
    }

    public void setWakeUp(int wakeUp) {
        this.wakeUp = wakeUp;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDeepDuration() {
        return deepDuration;
    }

    public void setDeepDuration(int deepDuration) {
        this.deepDuration = deepDuration;
    }

    public int getLightDuration() {
        return lightDuration;
    }

    public void setLightDuration(int lightDuration) {
        this.lightDuration = lightDuration;
    }

    public int getWakeUpTimes() {
        return wakeUpTimes;
    }

    public void setWakeUpTimes(int wakeUpTimes) {
        this.wakeUpTimes = wakeUpTimes;
    }

    public String getSleepLines() {
        return sleepLines;
    }

    public void setSleepLines(String sleepLines) {
        this.sleepLines = sleepLines;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    @Override
    public String toString() {
        // sleepLines is wrapped in single quotes so a null or empty value stays visible in the
        // output.
        return "SleepInfo{" +
                "id=" + id +
                ", date=" + date +
                ", time=" + time +
                ", fallAsleep=" + fallAsleep +
                ", wakeUp=" + wakeUp +
                ", duration=" + duration +
                ", deepDuration=" + deepDuration +
                ", lightDuration=" + lightDuration +
                ", wakeUpTimes=" + wakeUpTimes +
                ", sleepLines='" + sleepLines + '\'' +
                ", quality=" + quality +
                '}';
    }
}
