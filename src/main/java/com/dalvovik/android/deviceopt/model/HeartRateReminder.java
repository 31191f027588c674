package com.dalvovik.android.deviceopt.model;

/**
 * Heart-rate reminder setting passed to setHeartRateReminder and HeartRateReminderListener. No
 * caller reads or sets a field of it.
 */
public class HeartRateReminder {
}
