package com.dalvovik.ukprotocollibary.model.enums;

/**
 * Languages the band can show; ApplicationLayer maps each to its protocol code.
 */
public enum DeviceLanguage {
    LANGUAGE_ENGLISH,
    LANGUAGE_SAMPLE_CHINESE,
    LANGUAGE_TRADITIONAL_CHINESE,
    LANGUAGE_SPANISH,
    LANGUAGE_FRENCH,
    LANGUAGE_GERMAN,
    LANGUAGE_ITALIAN,
    LANGUAGE_JAPANESE,
    LANGUAGE_SWEDISH,
    LANGUAGE_KOREAN,
    LANGUAGE_PORTUGUESE,
    LANGUAGE_RUSSIAN,
    LANGUAGE_TURKISH
}
