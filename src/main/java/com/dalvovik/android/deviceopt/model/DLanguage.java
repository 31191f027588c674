/*
 * Names language choices as plain constants with no codes attached, so ordinal follows declaration
 * order.
 */
package com.dalvovik.android.deviceopt.model;

public enum DLanguage {
    CHINA,
    CHINA_TRADITIONAL,
    ENGLISH,
    JAPAN,
    KOREA,
    DEUTSCH,
    RUSSIA,
    SPANISH,
    ITALIA,
    FRENCH,
    VIETNAM,
    PORTUGUESA,
    SWEDISH,
    TURKISH,
    UYGHUR,
    UNKONW
}
