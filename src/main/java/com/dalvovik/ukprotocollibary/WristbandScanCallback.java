package com.dalvovik.ukprotocollibary;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

/**
 * What a scan of WristbandManager reports, on the main thread; every method does nothing unless
 * overridden.
 */
public abstract class WristbandScanCallback {
    /** Whether the scan could start (Bluetooth on). */
    public void onLeScanEnable(boolean enable) {}

    public void onStartLeScan() {}

    /** A band seen, with its advertisement as raw bytes (legacy scans). */
    public void onWristbandDeviceFind(BluetoothDevice device, int rssi, byte[] scanRecord) {}

    /** A band seen, with its advertisement parsed. */
    public void onWristbandDeviceFind(BluetoothDevice device, int rssi, ScanRecord scanRecord) {}

    public void onWristbandLoginStateChange(boolean login) {}

    /** The scan period ended. */
    public void onStopLeScan() {}

    /** The scan was stopped by WristbandManager.stopScan or a new scan. */
    public void onCancelLeScan() {}
}
