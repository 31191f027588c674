/*
 * Holds one temperature reading, plus flags for whether valid data was obtained and whether the
 * reading is calibrated. The fields are package-private rather than private, so other classes in
 * this package can read and write them directly and bypass the setters.
 */
package com.dalvovik.android.deviceopt.model;

public class TemperatureData {
    float temperature;  //温度
    boolean wearStatus;//是否拿到了有效测试数据
    boolean adjustStatus; //是否校准

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public boolean isWearStatus() {
        return wearStatus;
    }

    public void setWearStatus(boolean wearStatus) {
        this.wearStatus = wearStatus;
    }

    public boolean isAdjustStatus() {
        return adjustStatus;
    }

    public void setAdjustStatus(boolean adjustStatus) {
        this.adjustStatus = adjustStatus;
    }

    @Override
    public String toString() {
        return "TemperatureData{" +
                "temperature=" + temperature +
                ", wearStatus=" + wearStatus +
                ", adjustStatus=" + adjustStatus +
                '}';
    }
}
