/*
 * Plain data holder for an SpO2 summary: a time, the average, highest and lowest values, and a
 * list of interval details. It computes nothing; callers set each field.
 */
package com.dalvovik.android.main.model;

import java.util.List;

/**
 * 血氧统计数据
 */

public class Spo2StatisticsBean {

    /**
     * 时间
     */
    private long time;
    /**
     * 平均血氧值
     */
    private int avgSpo2;
    /**
     * 最高血氧值
     */
    private int maxValue;
    /**
     * 最低血氧值
     */
    private int minValue;
    /**
     * 详情
     */
    private List<Spo2IntervalBean> values;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getAvgSpo2() {
        return avgSpo2;
    }

    public void setAvgSpo2(int avgSpo2) {
        this.avgSpo2 = avgSpo2;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    /**
     * Null until setValues is called, because the field has no initializer.
     */
    public List<Spo2IntervalBean> getValues() {
        return values;
    }

    public void setValues(List<Spo2IntervalBean> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        // Prints the values list through the list's own toString, or "null" when unset.
        return "Spo2StatisticsBean{" +
                "time=" + time +
                ", avgSpo2=" + avgSpo2 +
                ", maxValue=" + maxValue +
                ", minValue=" + minValue +
                ", values=" + values +
                '}';
    }
}
