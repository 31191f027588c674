package com.dalvovik.ukprotocollibary.util;

import android.util.Log;

/**
 * The protocol library's log: each call names whether it is on (the caller's debug flag) and the
 * message. All lines go out under one tag.
 */
public class SDKLogger {
    private static final String TAG = "WristbandSDK";

    public static void d(boolean on, String msg) {
        if (on) {
            Log.d(TAG, msg);
        }
    }

    public static void i(boolean on, String msg) {
        if (on) {
            Log.i(TAG, msg);
        }
    }

    public static void w(boolean on, String msg) {
        if (on) {
            Log.w(TAG, msg);
        }
    }
}
