/*
 * Drives the band's setting screens under Robolectric against a FakeBand bound through the scan
 * screen before each test, then opens a fresh copy of each screen and checks that it shows back
 * what was set. Every gesture goes through Tab, whose open and click run the main looper for a
 * while afterwards, so the band can answer before the next step or assertion.
 */
package com.dalvovik.android.device.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.dalvovik.android.R;
import com.dalvovik.standin.FakeBand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each setting screen sends what it sets to the band and shows it again, read from the band, when reopened. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    @After
    public void tearDown() {
        Tab.closeAll();
    }

    private FakeBand band;

    @Before
    public void setUp() throws Exception {
        // Resets the manager and the stored device, user and notify packet, then puts a new band
        // in range; it must come before bind, which finds that band by scanning.
        band = Tab.band();
        Tab.bind();
    }

    private static boolean checked(android.app.Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void heartRateReminder() {
        RateSettingActivity rate = Tab.open(RateSettingActivity.class);
        Tab.click(rate, R.id.sw_reminder);
        Tab.click(rate, R.id.rl_high_rate);
        Tab.pick(R.id.spv_rate, "150");
        Tab.click(rate, R.id.btn_set);
        assertEquals(Tab.string(R.string.app_set_success), Tab.toast());

        // A second instance, so the switch and the value come from what the screen reads on
        // opening, not from the first screen's views.
        RateSettingActivity again = Tab.open(RateSettingActivity.class);
        assertTrue(checked(again, R.id.sw_reminder));
        assertEquals("150", Tab.text(again, R.id.tv_value));
    }

    @Test
    public void heartRateAndBloodPressureMeasuring() {
        MeasureSettingActivity measure = Tab.open(MeasureSettingActivity.class);
        Tab.click(measure, R.id.sw_hr);
        // There is no set button here: each switch click is sent on its own, and both read back as
        // on.
        Tab.click(measure, R.id.sw_bp);

        MeasureSettingActivity again = Tab.open(MeasureSettingActivity.class);
        assertTrue(checked(again, R.id.sw_hr));
        assertTrue(checked(again, R.id.sw_bp));
    }

    @Test
    public void sedentaryReminderAndItsEndBeforeStartRefused() {
        ExerciseSettingActivity exercise = Tab.open(ExerciseSettingActivity.class);
        Tab.click(exercise, R.id.sw_reminder);
        Tab.click(exercise, R.id.rl_begin);
        Tab.pick(R.id.spv_hour, "17");
        Tab.click(exercise, R.id.rl_end);
        Tab.pick(R.id.spv_hour, "10");
        Tab.click(exercise, R.id.btn_set);
        // End hour 10 before begin hour 17 is refused with the start-end toast, and the band, new
        // in this test, holds no CMD_SETTING 0x08 record at all.
        assertEquals(Tab.string(R.string.app_start_end), Tab.toast());
        assertEquals(null, band.lastReceived(FakeBand.CMD_SETTING, 0x08));

        Tab.click(exercise, R.id.rl_begin);
        Tab.pick(R.id.spv_hour, "10");
        Tab.click(exercise, R.id.rl_end);
        Tab.pick(R.id.spv_hour, "17");
        Tab.click(exercise, R.id.rl_interval);
        Tab.pick(R.id.spv_threshold, "45");
        Tab.click(exercise, R.id.btn_set);
        assertEquals(Tab.string(R.string.app_set_success), Tab.toast());

        ExerciseSettingActivity again = Tab.open(ExerciseSettingActivity.class);
        assertTrue(checked(again, R.id.sw_reminder));
        // Hours read back as two digits and :00, so begin 10 and end 17 show as 10:00 and 17:00,
        // and the interval picked as 45 shows as 45.
        assertEquals("10:00", Tab.text(again, R.id.tv_begin));
        assertEquals("17:00", Tab.text(again, R.id.tv_end));
        assertEquals("45", Tab.text(again, R.id.tv_interval));

        // Hours outside 08..18 come back as set, on the 24 hour pickers.
        Tab.click(again, R.id.rl_begin);
        Tab.pick(R.id.spv_hour, "06");
        Tab.click(again, R.id.rl_end);
        Tab.pick(R.id.spv_hour, "22");
        Tab.click(again, R.id.btn_set);
        assertEquals(Tab.string(R.string.app_set_success), Tab.toast());
        ExerciseSettingActivity third = Tab.open(ExerciseSettingActivity.class);
        assertEquals("06:00", Tab.text(third, R.id.tv_begin));
        assertEquals("22:00", Tab.text(third, R.id.tv_end));
    }

    @Test
    public void screenBrightnessAndScreenOnTime() {
        LightSettingActivity light = Tab.open(LightSettingActivity.class);
        Tab.click(light, R.id.rl_light);
        // Both dialogs name their picker spv_rate; the distinct values 5 and 15 tell the two
        // settings apart when both are read back after both were set.
        Tab.pick(R.id.spv_rate, "5");
        Tab.click(light, R.id.btn_set);
        LightTimeSettingActivity time = Tab.open(LightTimeSettingActivity.class);
        Tab.click(time, R.id.rl_light_time);
        Tab.pick(R.id.spv_rate, "15");
        Tab.click(time, R.id.btn_set);

        assertEquals("5", Tab.text(Tab.open(LightSettingActivity.class), R.id.tv_value));
        assertEquals("15", Tab.text(Tab.open(LightTimeSettingActivity.class), R.id.tv_value));
    }

    @Test
    public void notificationSwitch() {
        NotifySettingActivity notify = Tab.open(NotifySettingActivity.class);
        // The starting states come from the band, so the test asserts that each switch flips
        // rather than that it has a fixed value.
        boolean sms = checked(notify, R.id.sw_sms);
        boolean other = checked(notify, R.id.sw_other);
        byte[] before = band.lastReceived(FakeBand.CMD_SETTING, 0x10);
        Tab.click(notify, R.id.sw_sms);
        // Waits until lastReceived returns a different array from the one held before the click,
        // taken as the change having reached the band; the second click waits the same way, so the
        // two sends do not overlap.
        Tab.await(() -> band.lastReceived(FakeBand.CMD_SETTING, 0x10) != before);
        byte[] afterSms = band.lastReceived(FakeBand.CMD_SETTING, 0x10);
        Tab.click(notify, R.id.sw_other);
        Tab.await(() -> band.lastReceived(FakeBand.CMD_SETTING, 0x10) != afterSms);

        NotifySettingActivity again = Tab.open(NotifySettingActivity.class);
        assertEquals(!sms, checked(again, R.id.sw_sms));
        assertEquals(!other, checked(again, R.id.sw_other));
    }

    @Test
    public void watchFaceChosenInTheGridOrMoreFaces() {
        ThemeSettingActivity theme = Tab.open(ThemeSettingActivity.class);
        androidx.recyclerview.widget.RecyclerView grid = theme.findViewById(R.id.rcy_theme);
        // Cells are reached by child index of the laid-out grid; clicking the fourth cell selects
        // face 3, and settle lets the band's answer in before the screen is reopened.
        grid.getChildAt(3).findViewById(R.id.rl_item).performClick();
        Tab.settle();
        assertEquals(3, selectedFace(Tab.open(ThemeSettingActivity.class)));

        // Pressing set on the more-faces screen, with nothing else touched, leaves face 2 drawn as
        // selected.
        Tab.click(Tab.open(MoreThemeActivity.class), R.id.btn_set);
        assertEquals(2, selectedFace(Tab.open(ThemeSettingActivity.class)));
    }

    /** The row of the grid drawn as selected. */
    private static int selectedFace(ThemeSettingActivity theme) {
        // Works on child indexes, so its result is the adapter position only while the grid shows
        // its first rows; a cell counts as selected when its background was inflated from
        // sp_select, and -1 means that none was.
        androidx.recyclerview.widget.RecyclerView grid = theme.findViewById(R.id.rcy_theme);
        for (int i = 0; i < grid.getChildCount(); i++) {
            android.view.View cell = grid.getChildAt(i).findViewById(R.id.rl_theme);
            if (org.robolectric.Shadows.shadowOf(cell.getBackground()).getCreatedFromResId() == R.drawable.sp_select) {
                return i;
            }
        }
        return -1;
    }
}
