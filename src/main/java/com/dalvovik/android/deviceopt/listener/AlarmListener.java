/*
 * Callback interface whose single method hands an implementer an Alarm object.
 */
package com.dalvovik.android.deviceopt.listener;

import com.dalvovik.android.deviceopt.model.Alarm;

public interface AlarmListener {

    void onAlarm(Alarm alarm);
}
