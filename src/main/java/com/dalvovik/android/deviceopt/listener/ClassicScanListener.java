/*
 * Callback interface with three methods that carry no data and one method receiving an Android
 * BluetoothDevice.
 */
package com.dalvovik.android.deviceopt.listener;

import android.bluetooth.BluetoothDevice;

public interface ClassicScanListener {

    void onScanStart();

    void onScanCancel();

    void onScanStop();

    void onDeviceFond(BluetoothDevice bluetoothDevice);
}
