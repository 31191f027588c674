/*
 * Callback interface delivering one DeviceUserInfo model object to its implementer.
 */
package com.dalvovik.android.deviceopt.listener;

import com.dalvovik.android.deviceopt.model.DeviceUserInfo;

public interface DeviceUserInfoListener {

    void onDeviceUserInfo(DeviceUserInfo deviceUserInfo);
}
