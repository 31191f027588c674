package com.realsil.realteksdk.utility;

/**
 * Stand-in for the byte helper of the Realtek SDK, which no registry serves: only the hex dump the
 * protocol library logs with, written from its callers.
 */
public class DataConverter {

    /** Upper-case hex, two digits a byte, no separator; "" for null. */
    public static String bytes2Hex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
