/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library), which no registry here serves: one
 * device found by a search.
 */
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    public BluetoothDevice device;

    public SearchResult(BluetoothDevice device) {
        this.device = device;
    }
}
