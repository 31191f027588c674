/*
 * Result codes for reads and writes, including a full-alarm case and UNKONW.
 */
package com.dalvovik.android.deviceopt.model;

public enum OptStatus {
    SETTING_SUCCESS, SETTING_FAIL, READ_SUCCESS, READ_FAIL, ALARM_FULL, UNKONW
}
