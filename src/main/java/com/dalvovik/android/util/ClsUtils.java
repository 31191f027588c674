package com.dalvovik.android.util;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls Bluetooth methods the public API hides, by reflection: bonding a classic device and
 * connecting a profile (A2DP, headset) to it.
 */
public class ClsUtils {

    /**
     * Starts bonding; true means the request was accepted, not that bonding finished.
     */
    public static boolean createBond(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
        Method createBondMethod = btClass.getMethod("createBond");
        return (Boolean) createBondMethod.invoke(btDevice);
    }

    public static boolean connectProfile(BluetoothProfile profile, BluetoothDevice device)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Method connectMethod = profile.getClass().getMethod("connect", BluetoothDevice.class);
        return (Boolean) connectMethod.invoke(profile, device);
    }
}
