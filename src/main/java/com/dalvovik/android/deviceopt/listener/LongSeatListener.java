/*
 * Callback interface with success and failure methods that carry no data, plus delivery of the
 * library's sit packet.
 */
package com.dalvovik.android.deviceopt.listener;

import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSitPacket;

public interface LongSeatListener {

    void onSuccess();

    void onFail();

    void onLongSeat(ApplicationLayerSitPacket applicationLayerSitPacket);
}
