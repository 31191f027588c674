package com.dalvovik.android.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds the kcal and km values shown on the screens (stored values are divided by 1000 first).
 */
public class FloatUtil {

    /**
     * Rounded to a whole number, halves up: 12.5 gives 13.
     */
    public static int parseInt(float value) {
        return new BigDecimal(Float.toString(value)).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /**
     * Rounded to one decimal, halves up: 12.345 gives 12.3 and 0.25 gives 0.3.
     */
    public static float parser1(float value) {
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP).floatValue();
    }
}
