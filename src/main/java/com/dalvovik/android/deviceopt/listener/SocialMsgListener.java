/*
 * Callback interface receiving the library's notify packet, the same type that ConnectListener's
 * onSocial takes.
 */
package com.dalvovik.android.deviceopt.listener;

import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerNotifyPacket;

public interface SocialMsgListener {

    void onSocialMsg(ApplicationLayerNotifyPacket socialMsgLogEvent);
}
