package com.dalvovik.ukprotocollibary.util;

import java.nio.charset.StandardCharsets;

/**
 * Text to the bytes the band takes (UTF-8).
 */
public class StringByteTrans {

    public static byte[] Str2Bytes(String str) {
        return str == null ? new byte[0] : str.getBytes(StandardCharsets.UTF_8);
    }
}
