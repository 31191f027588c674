/*
 * Adds one DeviceInfo to BaseResult's code. data stays null unless the answer fills it, so read
 * getCode first.
 */
package com.dalvovik.android.network;

import com.dalvovik.android.device.model.DeviceInfo;

public class QueryDeviceResult extends BaseResult {
    private DeviceInfo data;

    public DeviceInfo getData() {
        return data;
    }

    @Override
    public String toString() {
        return "QueryDeviceResult{" +
                "data=" + data +
                '}';
    }
}
