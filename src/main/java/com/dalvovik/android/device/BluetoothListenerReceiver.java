/*
 * Listens for Bluetooth adapter state broadcasts and logs each transition. When the adapter is
 * fully off, it asks the DeviceOptManager instance for this context to run its Bluetooth-close
 * handling.
 */
package com.dalvovik.android.device;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalvovik.android.deviceopt.DeviceOptManager;

public class BluetoothListenerReceiver extends BroadcastReceiver {
    
    private String tag = "BluetoothListenerReceiver";
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts without an action are ignored, because switching on a null String would
        // throw.
        if (action == null) {
            return;
        }
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // A missing state extra gives 0, which matches none of the adapter state
                // constants, so such a broadcast is neither logged nor acted on.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    case BluetoothAdapter.STATE_ON:
                        // 蓝牙已经打开
                        Log.i(tag, "onReceive---------蓝牙已经打开");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        //蓝牙已经关闭
                        Log.i(tag, "onReceive---------蓝牙已经关闭");
                        // Only the fully-off state does work beyond logging. The turning-off state
                        // is only logged, so cleanup waits until the radio has actually stopped.
                        DeviceOptManager.getInstance(context).bluetoothClose();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        // 蓝牙正在关闭中
                        Log.i(tag, "onReceive---------蓝牙正在关闭中");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        // 蓝牙正在打开中
                        Log.i(tag, "onReceive-------- - 蓝牙正在打开中");
                        break;
                }
                break;
        }
        
    }
}
