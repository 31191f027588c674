/*
 * Callback interface delivering one HeartRateReminder model object to its implementer.
 */
package com.dalvovik.android.deviceopt.listener;

import com.dalvovik.android.deviceopt.model.HeartRateReminder;

public interface HeartRateReminderListener {

    void onHeartRateReminder(HeartRateReminder heartRateReminder);
}
