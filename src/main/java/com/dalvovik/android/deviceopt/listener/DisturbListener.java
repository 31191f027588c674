/*
 * Callback interface combining success and failure methods that carry no data with delivery of the
 * library's disturb packet.
 */
package com.dalvovik.android.deviceopt.listener;

import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerDisturbPacket;

public interface DisturbListener {

    void onSuccess();

    void onFail();

    void onDisturb(ApplicationLayerDisturbPacket disturb);
}
