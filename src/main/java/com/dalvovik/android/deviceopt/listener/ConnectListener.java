/*
 * Callback interface with four notices that carry no data and three methods, each handing over a
 * different packet type from the protocol library's application layer, so an implementer receives
 * the library's packet objects directly rather than building them itself.
 */
package com.dalvovik.android.deviceopt.listener;

import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerDeviceBasePacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerFunctionPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerNotifyPacket;

public interface ConnectListener {

    void onConnectSuccess();

    void onConnectFail();

    void onDisconnect();

    void onBindError();

    void onDeviceInfo(ApplicationLayerDeviceBasePacket applicationLayerDeviceBasePacket);

    void onDeviceFunction(ApplicationLayerFunctionPacket applicationLayerFunctionPacket);

    void onSocial(ApplicationLayerNotifyPacket applicationLayerNotifyPacket);
}
