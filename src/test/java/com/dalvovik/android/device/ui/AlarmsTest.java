/*
 * Robolectric tests of the alarm list, add and edit screens. Every test begins with the band and a
 * binding from setUp and ends with tearDown. The first test ticks five weekdays one by one, checks
 * they are shown as the work-day label, then edits the time and deletes the alarm. The second
 * checks that an alarm with no day shows today's date, and that a duplicate or a disconnected band
 * is refused without storing anything.
 */
package com.dalvovik.android.device.ui;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.android.R;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Alarms set on the band from the clock screens, and what those screens refuse. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
    @After
    public void tearDown() {
        Tab.closeAll();
    }


    @Before
    public void setUp() throws Exception {
        Tab.band();
        Tab.bind();
    }

    /**
     * Number of rows the clock list's adapter holds, which is the number of alarms shown.
     */
    private static int count(ClockSettingActivity clocks) {
        return ((RecyclerView) clocks.findViewById(R.id.rcy_clock)).getAdapter().getItemCount();
    }

    @Test
    public void aWorkdayAlarmPickedDayByDayAddedEditedAndDeleted() throws Exception {
        ClockSettingActivity clocks = Tab.open(ClockSettingActivity.class);
        Tab.click(clocks, R.id.ib_add);
        AddClockActivity add = Tab.follow(clocks);
        Tab.click(add, R.id.rl_repeat);
        // Row 3 of the repeat choices is the one after which the test ticks single days in
        // rcy_week_day and confirms with the latest dialog's btn_sure.
        Tab.row(add, R.id.rcy_repeat, 3).findViewById(R.id.rl_repeat).performClick();
        Tab.settle();
        for (int day = 0; day < 5; day++) {
            Tab.row(add, R.id.rcy_week_day, day).findViewById(R.id.rl_repeat).performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Days 0 to 4 picked one at a time must come out as the work-day label, not as a list of
        // days.
        assertEquals(Tab.string(R.string.app_work_day), Tab.text(add, R.id.tv_repeat_value));
        Tab.click(add, R.id.rl_time);
        Tab.pick(R.id.spv_hour, "07", R.id.spv_min, "30");
        // A time turned to and then cancelled is not the alarm's.
        Tab.click(add, R.id.rl_time);
        // Turned to 09 and cancelled; the list must still show 07:30.
        Tab.turn(R.id.spv_hour, "09").findViewById(R.id.btn_cancel).performClick();
        Tab.click(add, R.id.btn_set);
        Tab.await(add::isFinishing);

        clocks = Tab.open(ClockSettingActivity.class);
        assertEquals("07:30", Tab.text(Tab.row(clocks, R.id.rcy_clock, 0), R.id.tv_time));
        assertEquals(Tab.string(R.string.app_work_day), Tab.text(Tab.row(clocks, R.id.rcy_clock, 0), R.id.tv_repeat));
        Tab.row(clocks, R.id.rcy_clock, 0).performClick();
        ClockInfoActivity info = Tab.follow(clocks);
        Tab.click(info, R.id.rl_time);
        Tab.pick(R.id.spv_hour, "08", R.id.spv_min, "00");
        Tab.click(info, R.id.rl_time);
        // Minute turned to 45 and cancelled; the list must still show 08:00.
        Tab.turn(R.id.spv_min, "45").findViewById(R.id.btn_cancel).performClick();
        Tab.click(info, R.id.btn_set);
        Tab.await(info::isFinishing);

        clocks = Tab.open(ClockSettingActivity.class);
        assertEquals(1, count(clocks));
        assertEquals("08:00", Tab.text(Tab.row(clocks, R.id.rcy_clock, 0), R.id.tv_time));
        Tab.row(clocks, R.id.rcy_clock, 0).findViewById(R.id.btn_delete).performClick();
        Tab.settle();
        assertEquals(0, count(clocks));
        // A freshly opened list also has no rows, so the delete removed the stored alarm, not only
        // the row on screen.
        assertEquals(0, count(Tab.open(ClockSettingActivity.class)));
    }

    @Test
    public void noDayKeepsTheAlarmOneOffTheSameAlarmTwiceAndNoConnectionAreRefused() throws Exception {
        ClockSettingActivity clocks = Tab.open(ClockSettingActivity.class);
        Tab.click(clocks, R.id.ib_add);
        AddClockActivity add = Tab.follow(clocks);
        Tab.click(add, R.id.rl_repeat);
        Tab.row(add, R.id.rcy_repeat, 3).findViewById(R.id.rl_repeat).performClick();
        Tab.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        Tab.click(add, R.id.btn_set);
        Tab.await(add::isFinishing);

        clocks = Tab.open(ClockSettingActivity.class);
        // With no day ticked, the repeat column shows today's date instead of a day label.
        assertEquals(DateUtil.getTodayDate(), Tab.text(Tab.row(clocks, R.id.rcy_clock, 0), R.id.tv_repeat));
        Tab.click(clocks, R.id.ib_add);
        add = Tab.follow(clocks);
        // Neither alarm's time has been changed, so the second one equals the first and is
        // refused.
        Tab.click(add, R.id.btn_set);
        assertEquals(Tab.string(R.string.app_clock_same), Tab.toast());

        // Status 0 is the not-connected state here; the hour is moved to 09 so the alarm is no
        // longer a duplicate and the refusal comes from the connection.
        DataManager.getInstance().getDeviceInfo().setConnectStatus(0);
        Tab.click(add, R.id.rl_time);
        Tab.pick(R.id.spv_hour, "09");
        Tab.click(add, R.id.btn_set);
        assertEquals(Tab.string(R.string.app_device_un_connect), Tab.toast());
        // Only the first alarm was stored.
        assertEquals(1, count(Tab.open(ClockSettingActivity.class)));
    }
}
