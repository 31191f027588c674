/*
 * Shows one day's sleep record from the local database and lets the user move between days with
 * arrow buttons or a year/month/day picker dialog. The field date is the shared state. The arrows
 * shift it by one day, the picker's confirm button rebuilds it from selectYear, selectMonth and
 * selectDay, and each change passes through show. show turns the forward arrow on or off, looks up
 * the SleepInfo row for that day and fills the views, or fills them with zeros when no row exists.
 * The picker is built on first use, and its listeners shrink the month and day lists so that no
 * choice goes past today when the current year is selected.
 */
package com.dalvovik.android.main.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.main.model.SleepInfo;
import com.dalvovik.android.main.model.SleepInfo_Table;
import com.dalvovik.android.util.CalendarUtils;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.widget.FullDialog;
import com.dalvovik.android.widget.SleepView;
import com.dalvovik.android.widget.SlidePickerView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class SleepActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.iv_left)
    ImageButton ib_left;
    @BindView(R.id.iv_right)
    ImageButton ib_right;
    @BindView(R.id.sv_sleep)
    SleepView sv_sleep;
    @BindView(R.id.tv_fall_sleep_value)
    TextView tv_fall_sleep_value;
    @BindView(R.id.tv_wake_up_value)
    TextView tv_wake_up_value;
    @BindView(R.id.tv_deep)
    TextView tv_deep;
    @BindView(R.id.tv_light)
    TextView tv_light;
    @BindView(R.id.tv_wake)
    TextView tv_wake;
    @BindView(R.id.tv_all_value)
    TextView tv_all_value;
    @BindView(R.id.tv_quality_value)
    TextView tv_quality_value;
    @BindView(R.id.tv_sleep_des)
    TextView tv_sleep_des;

    /**
     * Log tag, used only when a sleep record is found in show.
     */
    private String tag = "SleepActivity";
    private SlidePickerView spv_year,spv_month,spv_day;
    /**
     * Kept as a field so the reuse branch of showCandlarDialog can call its onSelect directly and
     * rebuild the month and day lists without a scroll.
     */
    private SlidePickerView.onSelectListener yearSelectListener;
    /**
     * Created lazily on the first tap on the date; null until then, and never set back to null, so
     * later opens reuse the same dialog.
     */
    private Dialog candlarDialog;

    /**
     * The day on display, joined with "-" as year, month and day; onClick splits it on "-" and
     * expects three parts.
     */
    String date;
    /**
     * The picker's pending selection, held as the zero-padded strings the pickers show; written by
     * the picker listeners and read by the confirm button.
     */
    String selectYear,selectMonth ,selectDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep);
        // Binding must come before initData, which uses the bound toolbar and text views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every screen opens on today's date.
        date = DateUtil.getTodayDate();
        show(date);
    }

    @OnClick({R.id.iv_left,R.id.iv_right,R.id.tv_date})
    void onClick(View v){
        switch (v.getId()){
            case R.id.tv_date:
                // The dialog opens on the day that is shown now; split[2] fails if date does not
                // have three "-" parts.
                String[] split = date.split("-");
                showCandlarDialog(split[0], split[1], split[2]);
                break;
            case R.id.iv_left:
                // Moving back has no lower bound; only the forward arrow is limited, by show.
                date = DateUtil.getDateByDate(date, -1);
                show(date);
                break;
            case R.id.iv_right:
                date = DateUtil.getDateByDate(date, 1);
                show(date);
                break;
        }

    }

    /**
     * Shows the sleep record for the given day. The day is turned into epoch seconds, which serve
     * both as the key for the database lookup and for the comparison with today that decides
     * whether the forward arrow is enabled. Durations are read as minutes and split into hours and
     * minutes.
     */
    void show(String date){
        tv_date.setText(date);
        // Both values are divided to seconds before the int cast, because epoch milliseconds would
        // overflow an int.
        int todayTime = (int) (DateUtil.getDate(DateUtil.getTodayDate()) / 1000);
        int time = (int) (DateUtil.getDate(date) / 1000);
        // On today or later the forward arrow is disabled and given its disabled icon, so the
        // arrows cannot step into the future.
        if(time >= todayTime){
            ib_right.setEnabled(false);
            Bitmap decodeResource = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_right_disable);
            ib_right.setImageBitmap(decodeResource);
        }else{
            ib_right.setEnabled(true);
            Bitmap decodeResource = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_right_enable);
            ib_right.setImageBitmap(decodeResource);
        }
        // Matches rows whose date column equals this exact second value, so a row counts only when
        // it was stored under the same instant DateUtil.getDate gives for the day.
        SleepInfo info = SQLite.select().from(SleepInfo.class).where(SleepInfo_Table.date.is(time)).querySingle();
        if(info != null){
            Log.i(tag, "sleepLine = " + info.getSleepLines());
            sv_sleep.setData(info);
            // These durations are in minutes. For example, deep 135 and light 250 give 2 h 15 min,
            // 4 h 10 min and a total of 385, shown as 6 h 25 min.
            int deepSleepHour = info.getDeepDuration();
            int lightSleepHour = info.getLightDuration();
            int allHours = deepSleepHour + lightSleepHour;
            int dh = deepSleepHour/60;
            int dm = deepSleepHour%60;
            int lh = lightSleepHour/60;
            int lm = lightSleepHour%60;
            int ah = allHours/60;
            int am = allHours%60;
            // The times are stored in seconds. The long 1000L keeps the multiplication from
            // overflowing int before formatting.
            tv_fall_sleep_value.setText(DateUtil.formatHm(info.getFallAsleep() * 1000L));
            tv_wake_up_value.setText(DateUtil.formatHm(info.getWakeUp()* 1000L));
            tv_deep.setText(dh + getString(R.string.app_hour_unit2) + dm + getString(R.string.app_min_unit2));
            tv_light.setText(lh + getString(R.string.app_hour_unit2) + lm + getString(R.string.app_min_unit2));
            tv_wake.setText(info.getWakeUpTimes()+"");
            tv_all_value.setText(ah + getString(R.string.app_hour_unit2) + am + getString(R.string.app_min_unit2));
            // default comes first but only catches values other than 2 to 5, so quality 1, 0 or
            // anything out of range shows the first quality text.
            switch (info.getQuality()){
                default:
                    tv_quality_value.setText(R.string.app_quality1);
                    break;
                case 2:
                    tv_quality_value.setText(R.string.app_quality2);
                    break;
                case 3:
                    tv_quality_value.setText(R.string.app_quality3);
                    break;
                case 4:
                    tv_quality_value.setText(R.string.app_quality4);
                    break;
                case 5:
                    tv_quality_value.setText(R.string.app_quality5);
                    break;
            }

            // The hint depends on the hour of falling asleep. An hour of 20 or 21 picks hint3 for
            // quality 3 or above and hint2 below that; any other hour gets the general
            // description.
            int hour = DateUtil.getHour(info.getFallAsleep() * 1000L);
            if(hour >=20 && hour<22){
                if(info.getQuality() >=3){
                    tv_sleep_des.setText(R.string.app_sleep_hint3);
                }else{
                    tv_sleep_des.setText(R.string.app_sleep_hint2);
                }
            }else{
                tv_sleep_des.setText(R.string.app_sleep_des);
            }

        }else{
            // With no record, every field gets a zero or placeholder value and the chart is
            // cleared with null, so nothing from the day shown before is left on screen.
            tv_fall_sleep_value.setText("00:00");
            tv_wake_up_value.setText("00:00");
            sv_sleep.setData(null);
            tv_deep.setText("0" + getString(R.string.app_hour_unit2) + "0" + getString(R.string.app_min_unit2));
            tv_light.setText("0" + getString(R.string.app_hour_unit2) + "0" + getString(R.string.app_min_unit2));
            tv_wake.setText("0");
            tv_all_value.setText("0" + getString(R.string.app_hour_unit2) + "0" + getString(R.string.app_min_unit2));
            tv_quality_value.setText(R.string.app_null);
            tv_sleep_des.setText(R.string.app_sleep_hint4);
        }

    }

    /**
     * The dialog and its pickers are built and wired only on the first call. Later calls reuse
     * them, move the selection and rebuild the month and day lists for it.
     */
    private void showCandlarDialog(String year, String month, String day) {
        // First open: inflate the layout, fill the three pickers, select the passed date, clamp
        // against today, then attach the listeners and buttons.
        if (candlarDialog == null) {
            candlarDialog = new FullDialog(this);
            View candlarView = LayoutInflater.from(this).inflate(R.layout.view_candlar, null);
            View view = candlarView.findViewById(R.id.view);
            Button btn_cancel = (Button) candlarView.findViewById(R.id.btn_cancel);
            Button btn_sure = (Button) candlarView.findViewById(R.id.btn_sure);
            spv_year = (SlidePickerView) candlarView.findViewById(R.id.spv_year);
            spv_month = (SlidePickerView) candlarView.findViewById(R.id.spv_month);
            spv_day = (SlidePickerView) candlarView.findViewById(R.id.spv_day);

            List<String> yearList = new ArrayList<>();
            // Years run from 1920 to the current year inclusive, so no future year can be chosen.
            for (int i = 1920; i <= CalendarUtils.getCurYear(); i++) {
                yearList.add(i + "");
            }
            spv_year.setData(yearList);
            List<String> monthList = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                if (i < 10) {
                    monthList.add("0" + i);
                } else {
                    monthList.add(i + "");
                }
            }

            spv_month.setData(monthList);
            // The first day list is sized from the passed year and month. CalendarUtils.getDay
            // gives the number of days in that month.
            int days = CalendarUtils.getDay(year, month);
            List<String> daysList = new ArrayList<>();
            for (int i = 1; i <= days; i++) {
                if (i < 10) {
                    daysList.add("0" + i);
                } else {
                    daysList.add(i + "");
                }
            }
            spv_day.setData(daysList);
            // An empty part leaves both the picker and its select field unchanged. On the first
            // open those fields are still null at this point.
            if (!year.isEmpty()) {
                spv_year.setSelected(year);
                selectYear = year;
            }
            if (!month.isEmpty()) {
                spv_month.setSelected(month);
                selectMonth = month;
            }
            if (!day.isEmpty()) {
                spv_day.setSelected(day);
                selectDay = day;
            }
            // Today's parts, used to cut the lists so the selection cannot go past today.
            long curTime = DateUtil.getCurTime();
            int c_year = DateUtil.getYear(curTime);
            int c_month = DateUtil.getMonth(curTime);
            int c_day = DateUtil.getDay(curTime);

            // In the current year the month list stops at today's month. A month past it is reset
            // to 01; for example, with current month 5, a selected 07 becomes 01.
            if (CalendarUtils.parseInt(selectYear) == c_year) {
                List<String> presentMonthList = new ArrayList<>();
                for (int i = 1; i <= c_month; i++) {
                    if (i < 10) {
                        presentMonthList.add("0" + i);
                    } else {
                        presentMonthList.add(i + "");
                    }
                }

                spv_month.setData(presentMonthList);
                // selectMonthValue is read before the reset above, so the branch below tests the
                // month that was passed in.
                int selectMonthValue = CalendarUtils.parseInt(selectMonth);
                if (selectMonthValue > c_month) {
                    selectMonth = "01";
                }
                spv_month.setSelected(selectMonth);
                // In the current month the days stop at today; with today's day 10, a selected 15
                // becomes 01.
                if (selectMonthValue == c_month) {

                    List<String> presentDayList = new ArrayList<>();
                    for (int i = 1; i <= c_day; i++) {
                        if (i < 10) {
                            presentDayList.add("0" + i);
                        } else {
                            presentDayList.add(i + "");
                        }
                    }
                    spv_day.setData(presentDayList);
                    if (CalendarUtils.parseInt(selectDay) > c_day) {
                        selectDay = "01";
                    }
                    spv_day.setSelected(selectDay);

                } else {
                    // Any other month of the current year gets its full number of days, and a day
                    // past the end falls back to 01.
                    int nowDays = CalendarUtils.getDay(selectYear, selectMonth);
                    List<String> nowDayList = new ArrayList<>();
                    for (int i = 1; i <= nowDays; i++) {
                        if (i < 10) {
                            nowDayList.add("0" + i);
                        } else {
                            nowDayList.add(i + "");
                        }
                    }
                    spv_day.setData(nowDayList);
                    if (CalendarUtils.parseInt(selectDay) > nowDays) {
                        selectDay = "01";
                    }
                    spv_day.setSelected(selectDay);
                }

            } else {
                // In a past year all twelve months stay, and the day list is sized for the
                // selected year and month.
                int nowDays = CalendarUtils.getDay(selectYear, selectMonth);
                List<String> nowDayList = new ArrayList<>();
                for (int i = 1; i <= nowDays; i++) {
                    if (i < 10) {
                        nowDayList.add("0" + i);
                    } else {
                        nowDayList.add(i + "");
                    }
                }
                spv_day.setData(nowDayList);
                if (CalendarUtils.parseInt(selectDay) > days) {
                    selectDay = "01";
                }
                spv_day.setSelected(selectDay);
            }
            // Runs when the user picks a year, and also from the reuse branch. It stores the year,
            // then rebuilds both the month and day lists so they match it.
            spv_year.setOnSelectListener(yearSelectListener = new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectYear = text;

                    long date = DateUtil.getCurTime();
                    int c_year = DateUtil.getYear(date);
                    int c_month = DateUtil.getMonth(date);
                    int c_day = DateUtil.getDay(date);

                    // Same clamping as on the first open: months up to today's month, then days up
                    // to today when the month is the current one, otherwise the month's full
                    // length.
                    if (CalendarUtils.parseInt(selectYear) == c_year) {
                        List<String> presentMonthList = new ArrayList<>();
                        for (int i = 1; i <= c_month; i++) {
                            if (i < 10) {
                                presentMonthList.add("0" + i);
                            } else {
                                presentMonthList.add(i + "");
                            }
                        }
                        spv_month.setData(presentMonthList);
                        if (CalendarUtils.parseInt(selectMonth) > c_month) {
                            selectMonth = "01";
                        }
                        spv_month.setSelected(selectMonth);
                        // dayLimit is read after selectMonth may have been reset to 01, so the day
                        // list follows the month that ends up selected.
                        int dayLimit = CalendarUtils.parseInt(selectMonth) == c_month
                                ? c_day : CalendarUtils.getDay(selectYear, selectMonth);
                        List<String> presentDayList = new ArrayList<>();
                        for (int i = 1; i <= dayLimit; i++) {
                            if (i < 10) {
                                presentDayList.add("0" + i);
                            } else {
                                presentDayList.add(i + "");
                            }
                        }
                        spv_day.setData(presentDayList);
                        if (CalendarUtils.parseInt(selectDay) > dayLimit) {
                            selectDay = "01";
                        }
                        spv_day.setSelected(selectDay);
                    } else {
                        // Leaving the current year brings back all twelve months. The earlier
                        // month choice is kept, since any month is valid there.
                        List<String> monthList = new ArrayList<>();
                        for (int i = 1; i <= 12; i++) {
                            if (i < 10) {
                                monthList.add("0" + i);
                            } else {
                                monthList.add(i + "");
                            }
                        }

                        spv_month.setData(monthList);
                        spv_month.setSelected(selectMonth);

                        int days = CalendarUtils.getDay(selectYear, selectMonth);
                        List<String> daysList = new ArrayList<>();
                        for (int i = 1; i <= days; i++) {
                            if (i < 10) {
                                daysList.add("0" + i);
                            } else {
                                daysList.add(i + "");
                            }
                        }
                        spv_day.setData(daysList);
                        // Switching years can change February's length, so a day past the new
                        // month's end falls back to 01.
                        if (CalendarUtils.parseInt(selectDay) > days) {
                            selectDay = "01";
                        }

                        spv_day.setSelected(selectDay);
                    }

                }

                @Override
                public void onScroll(boolean isScroll, String text) {

                }
            });
            // Runs on a month choice. Only the day list needs rebuilding, cut at today's day when
            // the choice is the current year and month.
            spv_month.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectMonth = text;

                    long date = DateUtil.getCurTime();
                    int c_year = DateUtil.getYear(date);
                    int c_month = DateUtil.getMonth(date);
                    int c_day = DateUtil.getDay(date);

                    if (CalendarUtils.parseInt(selectYear) == c_year) {
                        if (CalendarUtils.parseInt(selectMonth) == c_month) {
                            List<String> presentDayList = new ArrayList<>();
                            for (int i = 1; i <= c_day; i++) {
                                if (i < 10) {
                                    presentDayList.add("0" + i);
                                } else {
                                    presentDayList.add(i + "");
                                }
                            }
                            spv_day.setData(presentDayList);
                            if (CalendarUtils.parseInt(selectDay) > c_day) {
                                selectDay = "01";
                            }
                            spv_day.setSelected(selectDay);
                        } else {
                            int nowDays = CalendarUtils.getDay(selectYear, selectMonth);
                            List<String> nowDayList = new ArrayList<>();
                            for (int i = 1; i <= nowDays; i++) {
                                if (i < 10) {
                                    nowDayList.add("0" + i);
                                } else {
                                    nowDayList.add(i + "");
                                }
                            }
                            spv_day.setData(nowDayList);
                            if (CalendarUtils.parseInt(selectDay) > nowDays) {
                                selectDay = "01";
                            }
                            spv_day.setSelected(selectDay);
                        }

                    } else {

                        int nowDays = CalendarUtils.getDay(selectYear, selectMonth);
                        List<String> nowDayList = new ArrayList<>();
                        for (int i = 1; i <= nowDays; i++) {
                            if (i < 10) {
                                nowDayList.add("0" + i);
                            } else {
                                nowDayList.add(i + "");
                            }
                        }
                        spv_day.setData(nowDayList);
                        if (CalendarUtils.parseInt(selectDay) > nowDays) {
                            selectDay = "01";
                        }
                        spv_day.setSelected(selectDay);
                    }

                }

                @Override
                public void onScroll(boolean isScroll, String text) {

                }
            });
            // The day needs no cascade; it is only stored for the confirm button.
            spv_day.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectDay = text;
                }

                @Override
                public void onScroll(boolean isScroll, String text) {

                }
            });
            // Taps on the background view close the dialog without changing the shown date, the
            // same as Cancel.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissCandlarDialog();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissCandlarDialog();
                }
            });
            // Confirm joins the three selections with "-" so that onClick can split the result
            // again, then reloads the screen through show.
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissCandlarDialog();
                    date = selectYear+"-"+selectMonth+"-"+selectDay;
                    tv_date.setText(date);
                    show(date);
                }
            });
            candlarDialog.setContentView(candlarView);
            // Touches outside the dialog window do not cancel it.
            candlarDialog.setCanceledOnTouchOutside(false);
            candlarDialog.show();
        } else {
            // On reuse, empty parts fall back to fixed values, and the month and day lists are
            // rebuilt for the new year and month.
            if (!year.isEmpty()) {
                spv_year.setSelected(year);
                selectYear = year;
            } else {
                spv_year.setSelected("2015");
                selectYear = "2015";
            }
            if (!month.isEmpty()) {
                spv_month.setSelected(month);
                selectMonth = month;
            } else {
                spv_month.setSelected("3");
                selectMonth = "3";
            }
            if (!day.isEmpty()) {
                spv_day.setSelected(day);
                selectDay = day;
            } else {
                spv_day.setSelected("30");
                selectDay = "30";
            }
            // Calling the year listener by hand rebuilds the month and day lists for the new
            // selection and clamps month and day, as a real scroll to that year would.
            yearSelectListener.onSelect(selectYear);
            candlarDialog.show();
        }

    }

    /**
     * Safe to call before the dialog exists: it does nothing while candlarDialog is null.
     */
    final void dismissCandlarDialog() {
        if (candlarDialog != null) {
            candlarDialog.dismiss();
        }
    }
}
