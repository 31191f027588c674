/*
 * Keeps what the library remembers about the band in one private SharedPreferences file named
 * wristband_config. Each getter reads its keys and falls back to a default when nothing has been
 * stored. Each setter writes through apply(), so later reads in the same process see the new value
 * at once while the disk write finishes in the background.
 */
package com.dalvovik.ukprotocollibary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerPrivateBpPacket;

/**
 * What the library keeps on the phone about the band: whether the first full sync has been asked
 * for, the user's private blood-pressure reference, and the continuous heart-rate setting last sent.
 */
public class SPWristbandConfigInfo {
    private static final String NAME = "wristband_config";

    /**
     * Each method calls this again instead of caching the instance; Android hands back the same
     * object for the same name within a process.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getFirstInitialFlag(Context context) {
        return sp(context).getBoolean("first_initial", false);
    }

    public static void setFirstInitialFlag(Context context, boolean flag) {
        sp(context).edit().putBoolean("first_initial", flag).apply();
    }

    /**
     * Builds a new packet on each call; with nothing stored it is closed, with high and low both
     * 0.
     */
    public static ApplicationLayerPrivateBpPacket getPrivateBp(Context context) {
        SharedPreferences sp = sp(context);
        ApplicationLayerPrivateBpPacket packet = new ApplicationLayerPrivateBpPacket();
        packet.setOpen(sp.getBoolean("private_bp_open", false));
        packet.setHighValue(sp.getInt("private_bp_high", 0));
        packet.setLowValue(sp.getInt("private_bp_low", 0));
        return packet;
    }

    /**
     * All three values go into one edit, so they are stored together.
     */
    public static void setPrivateBp(Context context, ApplicationLayerPrivateBpPacket packet) {
        sp(context).edit().putBoolean("private_bp_open", packet.isOpen()).putInt("private_bp_high", packet.getHighValue())
                .putInt("private_bp_low", packet.getLowValue()).apply();
    }

    public static boolean getContinueHrp(Context context) {
        return sp(context).getBoolean("hrp_enable", false);
    }

    public static int getContinueHrpInterval(Context context) {
        // With nothing stored, this returns an interval of 1 while getContinueHrp returns false.
        return sp(context).getInt("hrp_interval", 1);
    }

    public static void setContinueHrp(Context context, boolean enable, int interval) {
        sp(context).edit().putBoolean("hrp_enable", enable).putInt("hrp_interval", interval).apply();
    }
}
