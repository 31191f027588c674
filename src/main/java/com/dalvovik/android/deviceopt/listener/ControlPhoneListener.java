/*
 * Callback interface of nine methods with no arguments, one per distinct event, so implementers
 * react without reading any argument.
 */
package com.dalvovik.android.deviceopt.listener;

public interface ControlPhoneListener {

    void onReject();

    void onAccept();

    void onSos();

    void onSilence();

    void onPlayPauseMusic();

    void onNextMusic();

    void onPreMusic();

    void onVolumeUp();

    void onVolumeDown();
}
