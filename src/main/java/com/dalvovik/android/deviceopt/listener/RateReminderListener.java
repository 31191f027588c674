/*
 * Callback interface with success and failure methods that carry no data, plus a value method
 * carrying the library's rate reminder control packet.
 */
package com.dalvovik.android.deviceopt.listener;

import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerRateReminderControlPacket;

public interface RateReminderListener {

    void onSuccess();

    void onFail();

    void onValue(ApplicationLayerRateReminderControlPacket rateReminder);
}
