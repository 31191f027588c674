/*
 * Provides static getters and setters over one private SharedPreferences file named "config", with
 * one key per setting. sos, family, follow, sync and language are ints that default to 0, unit is
 * a boolean that defaults to true, and privacy is a boolean that defaults to false. Each call
 * fetches the preferences through the application context, so any Context can be passed without
 * being held. Setters save with commit, which writes synchronously on the calling thread; its
 * success result is ignored.
 */
package com.dalvovik.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    /**
     * A key that was never written reads as 0, the same as a stored 0.
     */
    public static int getSos(Context context) {
        SharedPreferences sp = context
                .getApplicationContext().getSharedPreferences("config",
                        Context.MODE_PRIVATE);
        return sp.getInt("sos", 0);
    }

    /**
     * commit blocks until the value is written, so calling it on the main thread does disk I/O
     * there.
     */
    public static void setSos(Context context,int value) {
        SharedPreferences sp = context
                .getApplicationContext().getSharedPreferences("config",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("sos", value);
        edit.commit();
    }

    /**
     * Same pattern as getSos, under the key "family".
     */
    public static int getFamily(Context context) {
        SharedPreferences sp = context
                .getApplicationContext().getSharedPreferences("config",
                        Context.MODE_PRIVATE);
        return sp.getInt("family", 0);
    }

    public static void setFamily(Context context,int value) {
        SharedPreferences sp = context
                .getApplicationContext().getSharedPreferences("config",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("family", value);
        edit.commit();
    }

    /**
     * Same pattern as getSos, under the key "follow".
     */
    public static int getFollow(Context context) {
        SharedPreferences sp = context
                .getApplicationContext().getSharedPreferences("config",
                        Context.MODE_PRIVATE);
        return sp.getInt("follow", 0);
    }

    public static void setFollow(Context context,int value) {
        SharedPreferences sp = context
                .getApplicationContext().getSharedPreferences("config",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("follow", value);
        edit.commit();
    }

    /**
     * true为公制
     */
    public static boolean getUnit(Context context) {
        // When unit has never been set, true (metric) is returned.
        SharedPreferences sp = context
                .getApplicationContext().getSharedPreferences("config",
                        Context.MODE_PRIVATE);
        return sp.getBoolean("unit", true);
    }

    public static void setUnit(Context context,boolean value) {
        SharedPreferences sp = context
                .getApplicationContext().getSharedPreferences("config",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("unit",value);
        edit.commit();
    }

    /**
     * Same pattern as getSos, under the key "sync".
     */
    public static int getSync(Context context) {
        SharedPreferences sp = context
                .getApplicationContext().getSharedPreferences("config",
                        Context.MODE_PRIVATE);
        return sp.getInt("sync", 0);
    }

    public static void setSync(Context context,int value) {
        SharedPreferences sp = context
                .getApplicationContext().getSharedPreferences("config",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("sync",value);
        edit.commit();
    }

    /**
     * language is stored as an int code, and an unset key reads as 0.
     */
    public static int getLanguage(Context context) {
        SharedPreferences sp = context
                .getApplicationContext().getSharedPreferences("config",
                        Context.MODE_PRIVATE);
        return sp.getInt("language", 0);
    }

    public static void setLanguage(Context context,int value) {
        SharedPreferences sp = context
                .getApplicationContext().getSharedPreferences("config",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("language",value);
        edit.commit();
    }

    public static boolean getPrivacy(Context context) {
        SharedPreferences sp = context
                .getApplicationContext().getSharedPreferences("config",
                        Context.MODE_PRIVATE);
        // When privacy has never been set, false is returned.
        return sp.getBoolean("privacy", false);
    }

    public static void setPrivacy(Context context,boolean value) {
        SharedPreferences sp = context
                .getApplicationContext().getSharedPreferences("config",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("privacy",value);
        edit.commit();
    }


}
