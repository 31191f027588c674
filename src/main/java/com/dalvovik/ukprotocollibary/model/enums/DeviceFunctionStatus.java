package com.dalvovik.ukprotocollibary.model.enums;

/**
 * Whether the band has a feature (SUPPORT, UN_SUPPORT), and for a switch it has, whether it is on
 * (SUPPORT_OPEN, SUPPORT_CLOSE).
 */
public enum DeviceFunctionStatus {
    SUPPORT,
    UN_SUPPORT,
    SUPPORT_OPEN,
    SUPPORT_CLOSE
}
