/*
 * Callback contract with three outcomes: failure, success, or a read that hands over an
 * ApplicationLayerCustomUiPacket.
 */
package com.dalvovik.android.deviceopt.listener;

import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerCustomUiPacket;

public interface CustomUiListener {
    
    void onFail();
    
    void onSuccess();
    
    void onRead(ApplicationLayerCustomUiPacket packet);
}
