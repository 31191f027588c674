package com.dalvovik.android.util;

import android.content.Context;
import android.content.res.Resources;

import com.dalvovik.ukprotocollibary.model.enums.DeviceLanguage;

import java.util.Locale;

/**
 * The app shows the language chosen in SettingActivity (SpUtil.getLanguage), or the phone's language
 * while none is chosen, and the band is set to the same one where it has it.
 */
public class LanguageUtil {

    /**
     * The languages by the number SpUtil stores, in SettingActivity's row order; 0 is the phone's.
     */
    private static final Locale[] LOCALES = {null, Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE,
            Locale.TRADITIONAL_CHINESE, new Locale("es"), Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN, Locale.JAPANESE};

    /**
     * The chosen language, else the phone's own (not the one the app's resources were last set to).
     */
    public static Locale getLanguageLocale(Context context) {
        int language = SpUtil.getLanguage(context);
        if (language > 0 && language < LOCALES.length) {
            return LOCALES[language];
        }
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * The band language of the app's language; English for a language the band does not have.
     * Chinese of Taiwan, Hong Kong and Macau, or in the Hant script, is traditional Chinese.
     */
    public static DeviceLanguage getLanguage(Context context) {
        Locale locale = getLanguageLocale(context);
        switch (locale.getLanguage()) {
            case "zh":
                String country = locale.getCountry();
                if ("Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country)
                        || "MO".equals(country)) {
                    return DeviceLanguage.LANGUAGE_TRADITIONAL_CHINESE;
                }
                return DeviceLanguage.LANGUAGE_SAMPLE_CHINESE;
            case "es":
                return DeviceLanguage.LANGUAGE_SPANISH;
            case "fr":
                return DeviceLanguage.LANGUAGE_FRENCH;
            case "de":
                return DeviceLanguage.LANGUAGE_GERMAN;
            case "it":
                return DeviceLanguage.LANGUAGE_ITALIAN;
            case "ja":
                return DeviceLanguage.LANGUAGE_JAPANESE;
            default:
                return DeviceLanguage.LANGUAGE_ENGLISH;
        }
    }
}
