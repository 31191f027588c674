/*
 * Reads two device settings: whether the system clock is set to 24-hour format and whether a
 * navigation bar takes up screen height. For the clock, only the stored string "24" counts; a null
 * value, meaning the setting was never written, counts as 12-hour.
 */
package com.dalvovik.android.util;

import android.content.Context;
import android.graphics.Point;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

public class PhoneSystemUtil {
    /**
     *
     * 判断系统是否24小时格式
     */
    public static boolean is24Hour(Context context) {
        // 获得当前时间的格式
        String timeFormat = android.provider.Settings.System.getString(context.getApplicationContext().getContentResolver(),
                Settings.System.TIME_12_24);
        // 判断当前时间的格式
        return timeFormat != null && timeFormat.equals("24");
    }

    /**
     *
     * 判断系统是否显示虚拟导航栏
     */
    public static boolean isNavigationBarShow(Context context) {
     boolean   isNavigationBarShow = true;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            // A navigation bar is inferred from a gap between the full display height and the
            // height the app can use; for example, real 2340 against usable 2214 gives true.
            // Without a WindowManager the initial value true is returned.
            isNavigationBarShow = realSize.y != size.y;
        }
        return isNavigationBarShow;
    }
}
