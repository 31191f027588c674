/*
 * Callback interface with a success path carrying the library's control packet and a failure path
 * with no data.
 */
package com.dalvovik.android.deviceopt.listener;

import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerBp2ControlPacket;

public interface BpControlListener {
    void onSuccess(ApplicationLayerBp2ControlPacket applicationLayerBp2ControlPacket);

    void onFail();
}
