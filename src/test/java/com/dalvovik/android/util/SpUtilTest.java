package com.dalvovik.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpUtilTest {

    @Test
    public void settingsAreSharedThroughTheApplicationContext() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(SpUtil.getUnit(context));
        assertEquals(0, SpUtil.getSos(context));

        SpUtil.setUnit(context, false);
        SpUtil.setSos(context, 3);

        assertFalse(SpUtil.getUnit(context.getApplicationContext()));
        assertEquals(3, SpUtil.getSos(context));
    }
}
