/*
 * Callback interface with success and failure methods that carry no data, plus delivery of the
 * library's screen style packet.
 */
package com.dalvovik.android.deviceopt.listener;

import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerScreenStylePacket;

public interface HomeStyleListener {

    void onSuccess();

    void onFail();

    void onHomeStyle(ApplicationLayerScreenStylePacket applicationLayerScreenStylePacket);
}
