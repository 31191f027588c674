package com.dalvovik.android.main.model;

/**
 * 血氧区间: the high and low value of one reading within an hour of the chart.
 */
public class Spo2IntervalBean {

    private int highValue;
    private int lowValue;

    public int getHighValue() {
        return highValue;
    }

    public void setHighValue(int highValue) {
        this.highValue = highValue;
    }

    public int getLowValue() {
        return lowValue;
    }

    public void setLowValue(int lowValue) {
        this.lowValue = lowValue;
    }

    @Override
    public String toString() {
        return "Spo2IntervalBean{" +
                "highValue=" + highValue +
                ", lowValue=" + lowValue +
                '}';
    }
}
