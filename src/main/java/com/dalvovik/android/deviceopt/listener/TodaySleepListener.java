/*
 * Callback interface: a result method carrying the library's today sleep packet, plus success and
 * failure methods that carry no data.
 */
package com.dalvovik.android.deviceopt.listener;

import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerTodaySleepPacket;

public interface TodaySleepListener {

    void onResult(ApplicationLayerTodaySleepPacket applicationLayerTodaySleepPacket);

    void onSuccess();

    void onFail();
}
