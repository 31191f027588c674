package com.dalvovik.android.util;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Checks whether the permissions the screens ask for are granted. Each check covers the same
 * permissions as the matching request in PermissionActivity.
 */
public class PermissionUtils {

    /**
     * True when the user has given this app notification access, which NotifycationService needs
     * to read notifications and media sessions: one of the enabled listeners is this app's.
     */
    public static boolean isNotifyEnabled(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (listeners != null) {
            for (String name : listeners.split(":")) {
                ComponentName component = ComponentName.unflattenFromString(name);
                if (component != null && component.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isLocationEnabled(Context context) {
        return granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                && granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * True when the GPS or the network location provider is on; Bluetooth scans find nothing
     * without one.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * From API 29 answering calls also needs ANSWER_PHONE_CALLS, as requestCall asks for it there.
     */
    public static boolean isPhoneEnabled(Context context) {
        boolean flag = granted(context, Manifest.permission.READ_PHONE_STATE)
                && granted(context, Manifest.permission.READ_CALL_LOG)
                && granted(context, Manifest.permission.CALL_PHONE);
        if (Build.VERSION.SDK_INT >= 29) {
            flag = flag && granted(context, Manifest.permission.ANSWER_PHONE_CALLS);
        }
        return flag;
    }

    public static boolean isContractEnabled(Context context) {
        return granted(context, Manifest.permission.READ_CONTACTS);
    }

    public static boolean isSmsEnabled(Context context) {
        return granted(context, Manifest.permission.RECEIVE_SMS);
    }

    /**
     * Write access only.
     */
    public static boolean isStorageEnabled(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Write and read access.
     */
    public static boolean isStorageEnabled2(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && granted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
