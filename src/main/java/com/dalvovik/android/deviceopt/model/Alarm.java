/*
 * Holds an operation status together with a list of alarm entries. The setter stores the caller's
 * list reference as given, and toString prints both fields.
 */
package com.dalvovik.android.deviceopt.model;

import java.util.List;

public class Alarm {
    private OptStatus status;

    private List<AlarmConfig> alarms;

    public OptStatus getStatus() {
        return status;
    }

    public void setStatus(OptStatus status) {
        this.status = status;
    }

    public List<AlarmConfig> getAlarms() {
        return alarms;
    }

    public void setAlarms(List<AlarmConfig> alarms) {
        this.alarms = alarms;
    }

    @Override
    public String toString() {
        return "Alarm{" +
                "status=" + status +
                ", alarms=" + alarms +
                '}';
    }
}
