package com.dalvovik.android.util;

/**
 * Text forms of numbers and bytes.
 */
public class StringUtil {

    /**
     * Pads one-character values with a leading zero: 7 gives "07", 12 stays "12".
     */
    public static String getTwoStr(int value) {
        String str = value + "";
        if (str.length() < 2) {
            str = "0" + str;
        }
        return str;
    }

    /**
     * Two upper-case hex digits per byte, e.g. {0x0A, (byte) 0xFE} gives "0AFE".
     */
    public static String bytes2Hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }
}
