/*
 * Callback interface delivering one PrivateBpSetting model object to its implementer.
 */
package com.dalvovik.android.deviceopt.listener;

import com.dalvovik.android.deviceopt.model.PrivateBpSetting;

public interface BpSettingListener {

    void onBpSetting(PrivateBpSetting bpSetting);
}
