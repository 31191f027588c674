package com.dalvovik.android.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalendarUtilsTest {

    @Test
    public void monthLengthsOfThePickers() {
        assertEquals(29, CalendarUtils.getDay("2024", "02"));
        assertEquals(28, CalendarUtils.getDay("2023", "02"));
        assertEquals(28, CalendarUtils.getDay("1900", "02"));
        assertEquals(29, CalendarUtils.getDay("2000", "02"));
        assertEquals(30, CalendarUtils.getDay("2023", "04"));
        assertEquals(31, CalendarUtils.getDay("2023", "12"));
    }

    @Test
    public void pickerTextsReadAsNumbers() {
        assertEquals(8, CalendarUtils.parseInt("08"));
        assertEquals(8, CalendarUtils.translate("08"));
        assertEquals(170.5f, CalendarUtils.parseFloat("170" + ".5"), 0f);
        assertEquals(0, CalendarUtils.parseInt(""));
    }
}
