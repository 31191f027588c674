/*
 * Listens for the system broadcasts sent when the clock is set or the time zone changes, and for
 * either one logs the event and asks the DeviceOptManager singleton to synchronise time, ignoring
 * the result.
 */
package com.dalvovik.android.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.OptListener;

public class TimeChangeReceiver extends BroadcastReceiver {

    private String tag = "TimeChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            //手机时间改变时发起时间同步
            case Intent.ACTION_TIME_CHANGED:
            //手机时区改变时发起时间同步
            case Intent.ACTION_TIMEZONE_CHANGED:
                // Both time actions share this call; the fall-through into default only breaks, so
                // nothing else runs.
                syncTime(context);
            default:
                break;
        }
    }

    private void syncTime(Context context) {
        Log.i(tag, "timeChange");
        // The success and failure callbacks are empty, so the outcome of the sync is not acted on
        // here.
        DeviceOptManager.getInstance(context).syncTime(new OptListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {

            }
        });
    }
}
