package com.dalvovik.ukprotocollibary.util;

import java.util.zip.CRC32;

/**
 * Headers of a custom watch-face file. The file is the pack header, then the image header, then
 * the pixels (see CustomUIActivity); numbers are little-endian.
 */
public class ImgHeadUtil {
    private static final int IMG_HEADER_LENGTH = 12;

    /** "IM", 2 reserved bytes, pixel byte count (4 bytes), CRC-32 of the pixels (4 bytes). */
    public static byte[] getImgHeader(byte[] pixels) {
        CRC32 crc = new CRC32();
        crc.update(pixels);
        byte[] header = {'I', 'M', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        putLe(header, 4, pixels.length);
        putLe(header, 8, crc.getValue());
        return header;
    }

    /** "MP", version 1, one image, length of what follows (image header and pixels, 4 bytes). */
    public static byte[] getMpHeader(byte[] pixels) {
        byte[] header = {'M', 'P', 1, 1, 0, 0, 0, 0};
        putLe(header, 4, IMG_HEADER_LENGTH + pixels.length);
        return header;
    }

    private static void putLe(byte[] out, int offset, long value) {
        for (int i = 0; i < 4; i++) {
            out[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
