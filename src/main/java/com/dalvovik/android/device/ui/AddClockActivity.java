/*
 * Lets the user build one alarm, made of a time, a repeat mode and, for a one-time alarm, a date,
 * and sends it to the connected device. The alarms already on the device arrive as a parcelable
 * list in the launching intent. They set the new alarm's id and are checked so an exact duplicate
 * is refused. Four full-screen dialogs, each built on first use and reused after, cover the time,
 * the repeat type, the custom weekdays and the calendar. They write into shared fields
 * (selectHour/selectMin, selectType, selectDay, birthDay), which the set button reads to build the
 * AlarmConfig. Repeat days are a seven-character string of 0s and 1s whose last character stands
 * for Monday and whose first stands for Sunday.
 */
package com.dalvovik.android.device.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.device.adapter.RepeatAdapter;
import com.dalvovik.android.device.adapter.WeekDayAdapter;
import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.device.model.WeekDay;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.AlarmListener;
import com.dalvovik.android.deviceopt.model.Alarm;
import com.dalvovik.android.deviceopt.model.AlarmConfig;
import com.dalvovik.android.deviceopt.model.OptStatus;
import com.dalvovik.android.util.CalendarUtils;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.widget.FullDialog;
import com.dalvovik.android.widget.SlidePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加闹钟页面
 */
public class AddClockActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Date row for a one-time alarm; every repeating choice hides it and choosing one-time shows
     * it again.
     */
    @BindView(R.id.rl_date)
    RelativeLayout rl_date;
    @BindView(R.id.tv_date)
    TextView      tv_date;

    /**
     * Adapter of the repeat-type dialog, whose row positions 0 to 3 are the same numbers stored in
     * selectType.
     */
    private RepeatAdapter  adapter;
    /**
     * Calendar dialog pickers, found once when that dialog is built and then reused on every
     * reopening.
     */
    private SlidePickerView spv_day, spv_month, spv_year;
    /**
     * Kept so the calendar dialog can rerun the month handler on reopening, which rebuilds the day
     * list for the restored year and month.
     */
    private SlidePickerView.onSelectListener monthSelectListener;
    /**
     * Hour and minute pickers of the time dialog, built once with it.
     */
    private SlidePickerView spv_start_hour, spv_start_min;
    /**
     * Repeat-type dialog, created on the first tap of the repeat row.
     */
    Dialog dialog;
    private Dialog startDialog;
    private Dialog weekDayDialog;
    private Dialog candlarDialog;

    @BindView(R.id.tv_repeat_value)
    TextView tv_repeat_value;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Seven WeekDay rows in Monday-to-Sunday order backing the custom-day dialog; their checks are
     * reset from selectDay each time it opens.
     */
    private List<WeekDay> days;
    WeekDayAdapter dayAdapter;

    /**
     * Alarms passed in by the previous page; stays null when the intent carries none. Its size
     * becomes the new alarm id and its entries are checked for duplicates.
     */
    private List<AlarmConfig> clocks;

    /**
     * birthDay holds the chosen one-time date as year, month and day joined by dashes; the other
     * three hold the calendar pickers' current values until the sure button copies them into
     * birthDay.
     */
    String birthDay , selectYear , selectMonth , selectDay2 ;
    /**
     * Confirmed alarm time as two-digit strings; 08:00 is used if the time dialog is never
     * confirmed.
     */
    String selectHour   = "08", selectMin = "00";
    /**
     * Values scrolled to in the time dialog but not yet confirmed.
     */
    private String pendingHour, pendingMin;
    /**
     * 0 one-time, 1 workday, 2 every day, 3 custom, matching the repeat dialog's row order; starts
     * at 0, so a new alarm is one-time by default.
     */
    int selectType; // 重复类型
    /**
     * Custom repeat days, index 6 for Monday down to index 0 for Sunday; read only when selectType
     * is 3 and changed only by the weekday dialog.
     */
    String selectDay = "0000000";

    private String tag = "AddClockActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_clock);

        // Must run before initData, which writes to toolbar and tv_date; before binding those
        // fields are null.
        ButterKnife.bind(this);
        getData();
        initData();
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 默认选中当天
        birthDay = DateUtil.getTodayDate();
        // birthDay has to stay in dash-separated year-month-day form because the date row click
        // splits it into three parts.
        tv_date.setText(birthDay);
    }

    /**
     * Leaves clocks null when there is no intent, no extras or no "clocks" entry; the set button
     * then gives the new alarm id 0 and skips the duplicate check.
     */
    private void getData() {
        // 获取上个页面传递过来的闹钟列表
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                clocks = bundle.getParcelableArrayList("clocks");
            }
        }
    }

    /**
     * One handler for the repeat, date and time rows, which open their dialogs seeded with the
     * current confirmed values, and for the set button, which builds and submits the alarm.
     */
    @OnClick({R.id.btn_set, R.id.rl_time, R.id.rl_repeat , R.id.rl_date})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_repeat:
                showRepeatDialog(selectType);
                break;
            case R.id.rl_date:
                // Needs three dash-separated parts; a birthDay with fewer parts would make the
                // index access throw.
                String[] strings = birthDay.split("-");
                showCandlarDialog(strings[0], strings[1], strings[2]);
                break;
            case R.id.rl_time:
                showStartDialog(selectHour, selectMin);
                break;
            case R.id.btn_set:
                // Turns the confirmed hour and minute strings into the integers AlarmConfig
                // stores.
                int hour = CalendarUtils.translate(selectHour);
                int min = CalendarUtils.translate(selectMin);
                AlarmConfig config = new AlarmConfig();
                // The new id equals the number of existing alarms: no list gives 0, a list of
                // three gives 3.
                if (clocks == null) {
                    config.setAlarmId(0);
                } else {
                    config.setAlarmId(clocks.size());
                }
                config.setOpen(true);
                config.setAlarmHour(hour);
                config.setAlarmMinute(min);

                // Each type sets both a date and a repeat string; the repeating types use the
                // fixed placeholder date 0000-00-00. Workday 0011111 has 1s at indexes 2 to 6,
                // which the mapping below reads as Friday back to Monday.
                if (selectType == 0) { // 只响一次
                    config.setUnRepeatDate(birthDay);
                    config.setRepeatStatus("0000000");
                } else if (selectType == 1) { // 工作日
                    config.setUnRepeatDate("0000-00-00");
                    config.setRepeatStatus("0011111");
                } else if (selectType == 2) { // 每天
                    config.setUnRepeatDate("0000-00-00");
                    config.setRepeatStatus("1111111");
                } else if (selectType == 3) { // 自定义
                    config.setUnRepeatDate("0000-00-00");
                    config.setRepeatStatus(selectDay);
                }
                // The alarm is sent only when device info exists and its connect status equals 2;
                // otherwise the not-connected toast is shown and nothing is sent.
                DeviceInfo deviceInfo = DataManager.getInstance().getDeviceInfo();
                if (deviceInfo != null && deviceInfo.getConnectStatus() == 2) {
                    if (clocks != null && clocks.size() > 0) {
                        // Refuses an alarm that matches any existing one in repeat string, date,
                        // hour and minute: two 07:30 workday alarms match, while 07:30 workday and
                        // 07:30 every day do not. The open flag is not compared.
                        for (AlarmConfig alarmConfig : clocks) {
                            String repeatStatus = alarmConfig.getRepeatStatus();
                            String unRepeatDate = alarmConfig.getUnRepeatDate();
                            int hour2 = alarmConfig.getAlarmHour();
                            int min2 = alarmConfig.getAlarmMinute();
                            if (repeatStatus.equals(config.getRepeatStatus()) && unRepeatDate.equals(config.getUnRepeatDate()) && hour2 == config.getAlarmHour() && min2 == config.getAlarmMinute()) {
                                showInfoToast(getString(R.string.app_clock_same));
                                return;
                            }
                        }
                    }
                    // Reached only when no duplicate was found; the page stays open until the
                    // device reply says the setting succeeded.
                    addClock(config);
                } else {
                    showToast(R.string.app_device_un_connect);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Refills clocks from the device rather than from the intent. The list is emptied at once, and
     * entries are added only when the asynchronous read reports READ_SUCCESS with a non-empty
     * list, so a failed read leaves it empty.
     */
    private void getClock() {
        if (clocks == null) {
            clocks = new ArrayList<>();
        } else {
            clocks.clear();
        }
        DeviceOptManager.getInstance(this).readAlarm(new AlarmListener() {
            @Override
            public void onAlarm(Alarm alarm) {
                Log.i(tag, alarm.toString());
                if (alarm.getStatus() == OptStatus.READ_SUCCESS) {
                    List<AlarmConfig> data = alarm.getAlarms();
                    if (data != null && data.size() > 0) {
                        clocks.addAll(data);
                    }
                }
            }
        });
    }

    /**
     * 选择开始时间
     *
     * @param selectHour 时
     * @param selectMin  分
     */
    private void showStartDialog(String selectHour, String selectMin) {
        // The dialog and its pickers are built only once; later calls skip to the reseeding below.
        if (startDialog == null) {
            startDialog = new FullDialog(this);
            View layout = LayoutInflater.from(this).inflate(R.layout.view_time, null);
            View view = layout.findViewById(R.id.view);
            Button btn_cancel = layout.findViewById(R.id.btn_cancel);
            Button btn_sure = layout.findViewById(R.id.btn_sure);
            spv_start_hour = layout.findViewById(R.id.spv_hour);
            spv_start_min = layout.findViewById(R.id.spv_min);
            // Hour labels 00 to 23, zero-padded so they match the two-digit strings kept in
            // selectHour.
            List<String> timeNumbers = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                if (i <= 9) {
                    timeNumbers.add("0" + i);
                } else {
                    timeNumbers.add("" + i);
                }
            }

            spv_start_hour.setOnSelectListener(new SlidePickerView.onSelectListener() {

                @Override
                public void onSelect(String text) {
                    // Every selection is held as pending; the confirm button copies it into the
                    // field and refreshes tv_time.
                    pendingHour = text;
                }

                @Override
                public void onScroll(boolean isScroll, String data) {

                }
            });

            // Minute labels 00 to 59 in the same two-digit form as selectMin.
            List<String> secondNumbers = new ArrayList<String>();
            for (int i = 0; i < 60; i++) {
                if (i <= 9) {
                    secondNumbers.add("0" + i);
                } else {
                    secondNumbers.add("" + i);
                }
            }

            // Looping lets a scroll wrap from 23 to 00 and from 59 to 00.
            spv_start_hour.setIsLoop(true);
            spv_start_min.setIsLoop(true);
            spv_start_hour.setData(timeNumbers);
            spv_start_min.setData(secondNumbers);

            // Tapping the outer view or cancel only closes the dialog; selectHour and selectMin
            // keep their last confirmed values.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissStartDialog();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissStartDialog();
                }
            });
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the pending values into the confirmed fields and shows them joined by
                    // a colon, e.g. pending 07 and 30 display 07:30.
                    dismissStartDialog();
                    AddClockActivity.this.selectHour = pendingHour;
                    AddClockActivity.this.selectMin = pendingMin;
                    tv_time.setText(AddClockActivity.this.selectHour + ":" + AddClockActivity.this.selectMin);
                }
            });
            spv_start_min.setOnSelectListener(new SlidePickerView.onSelectListener() {

                @Override
                public void onSelect(String text) {
                    pendingMin = text;
                }

                @Override
                public void onScroll(boolean isScroll, String data) {

                }
            });

            startDialog.setContentView(layout);
            startDialog.setCanceledOnTouchOutside(false);
        }

        // Pending values are reset to the confirmed ones on every opening, so a cancelled scroll
        // is not carried into the next confirm, and confirming without scrolling keeps the current
        // time.
        pendingHour = selectHour;
        pendingMin = selectMin;
        spv_start_hour.setSelected(selectHour);
        spv_start_min.setSelected(selectMin);

        startDialog.show();
    }

    /**
     * 取消选择开始时间
     */
    final void dismissStartDialog() {
        if (startDialog != null) {
            startDialog.dismiss();
        }
    }

    /**
     * The parameter hides the field of the same name; onClick passes the field's own value, which
     * highlights the current row.
     */
    private void showRepeatDialog(int selectType) {
        if (dialog == null) {
            dialog = new FullDialog(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.view_repeat_time, null);
            View view = dialogView.findViewById(R.id.view);
            RecyclerView rcy_repeat = dialogView.findViewById(R.id.rcy_repeat);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Row order fixes positions 0 to 3 as the selectType values that the set button turns
            // into repeat strings.
            List<Integer> typeList = new ArrayList<>();
            typeList.add(R.string.app_one_time);
            typeList.add(R.string.app_work_day);
            typeList.add(R.string.app_every_day);
            typeList.add(R.string.app_custom);

            adapter = new RepeatAdapter(this, typeList);
            adapter.setSelectIndex(this.selectType);
            adapter.setListener(new RepeatAdapter.RepeatSelectedListener() {
                @Override
                public void onSelect(int position) {
                    // The dialog closes before the choice is applied. The custom row leaves
                    // selectType unchanged here; the weekday dialog's sure button sets it.
                    dismissRepeatDialog();
                    if (position == 0) { // 只响一次
                        AddClockActivity.this.selectType = 0;
                        tv_repeat_value.setText(R.string.app_one_time);
                        rl_date.setVisibility(View.VISIBLE);
                    } else if (position == 1) { // 工作日
                        AddClockActivity.this.selectType = 1;
                        tv_repeat_value.setText(R.string.app_work_day);
                        rl_date.setVisibility(View.GONE);
                    } else if (position == 2) { // 每天
                        AddClockActivity.this.selectType = 2;
                        tv_repeat_value.setText(R.string.app_every_day);
                        rl_date.setVisibility(View.GONE);
                    } else if (position == 3) { // 自定义
                        showWeekDayDialog();
                    }
                }
            });

            rcy_repeat.setLayoutManager(new LinearLayoutManager(this));
            rcy_repeat.setAdapter(adapter);

            dialog.setContentView(dialogView);
        }

        // Refreshes the highlighted row from the current type each time the dialog opens, since
        // the adapter is reused.
        adapter.setSelectIndex(selectType);

        dialog.show();
    }

    private void dismissRepeatDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Builds the weekday dialog once, then on every call marks its rows from selectDay before
     * showing it.
     */
    private void showWeekDayDialog() {
        if (weekDayDialog == null) {
            weekDayDialog = new FullDialog(this);
            View layout = LayoutInflater.from(this).inflate(R.layout.view_week_day, null);
            Button btn_cancel = layout.findViewById(R.id.btn_cancel);
            Button btn_sure = layout.findViewById(R.id.btn_sure);

            RecyclerView rcy_week_day = layout.findViewById(R.id.rcy_week_day);
            // Rows run Monday to Sunday, the reverse of the character order in the repeat string.
            days = new ArrayList<>();
            WeekDay monday = new WeekDay(R.string.app_monday, false);
            WeekDay tuesday = new WeekDay(R.string.app_tuesday, false);
            WeekDay wendensday = new WeekDay(R.string.app_wednesday, false);
            WeekDay thursday = new WeekDay(R.string.app_thursday, false);
            WeekDay friday = new WeekDay(R.string.app_friday, false);
            WeekDay saturday = new WeekDay(R.string.app_saturday, false);
            WeekDay sunday = new WeekDay(R.string.app_sunday, false);
            days.add(monday);
            days.add(tuesday);
            days.add(wendensday);
            days.add(thursday);
            days.add(friday);
            days.add(saturday);
            days.add(sunday);

            dayAdapter = new WeekDayAdapter(this, days);
            rcy_week_day.setLayoutManager(new LinearLayoutManager(this));
            rcy_week_day.setAdapter(dayAdapter);

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissWeekDayDialog();
                }
            });

            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getSelect yields the seven-character string for the checked rows; the checks
                    // below turn the workday and all-days patterns into types 1 and 2, so they are
                    // stored as those types rather than as custom.
                    String selectValues = dayAdapter.getSelect();
                    if (selectValues.equals("0000000")) {// 未选择日期
                        // With no day checked the dialog just closes, and selectType, selectDay
                        // and the label stay as they were.
                        dismissWeekDayDialog();
                    } else if (selectValues.equals("0011111")) { // 请使用工作日类型
                        dismissWeekDayDialog();
                        selectType = 1;
                        tv_repeat_value.setText(R.string.app_work_day);
                        rl_date.setVisibility(View.GONE);
                    } else if (selectValues.equals("1111111")) { // 请使用每天类型
                        dismissWeekDayDialog();
                        selectType = 2;
                        tv_repeat_value.setText(R.string.app_every_day);
                        rl_date.setVisibility(View.GONE);
                    } else { // 自定义天
                        dismissWeekDayDialog();
                        selectType = 3;
                        // selectDay changes only in this branch, so picking the workday or
                        // every-day pattern keeps the previous custom string.
                        selectDay = selectValues;
                        StringBuilder sb = new StringBuilder();
                        int length = selectDay.length();
                        // Walks from index 6 down to 0 so the label lists days from Monday onward;
                        // for 1000010 it finds index 5 and then index 0 and shows the Tuesday name
                        // followed by the Sunday name.
                        for (int i = length - 1; i >= 0; i--) {
                            String substring = selectDay.substring(i, i + 1);
                            if (i == 6) {// 周一
                                if (substring.equals("1")) {
                                    sb.append(getString(R.string.app_monday)).append(" ");
                                }
                            } else if (i == 5) {// 周二
                                if (substring.equals("1")) {
                                    sb.append(getString(R.string.app_tuesday)).append(" ");
                                }
                            } else if (i == 4) {// 周三
                                if (substring.equals("1")) {
                                    sb.append(getString(R.string.app_wednesday)).append(" ");
                                }
                            } else if (i == 3) {// 周四
                                if (substring.equals("1")) {
                                    sb.append(getString(R.string.app_thursday)).append(" ");
                                }
                            } else if (i == 2) {// 周五
                                if (substring.equals("1")) {
                                    sb.append(getString(R.string.app_friday)).append(" ");
                                }
                            } else if (i == 1) {// 周六
                                if (substring.equals("1")) {
                                    sb.append(getString(R.string.app_saturday)).append(" ");
                                }
                            } else if (i == 0) {// 周日
                                if (substring.equals("1")) {
                                    sb.append(getString(R.string.app_sunday));
                                }
                            }
                        }
                        // The label shows day names in place of the custom-type text, so it
                        // differs from the fixed labels of types 0 to 2.
                        tv_repeat_value.setText(sb.toString());
                        rl_date.setVisibility(View.GONE);
                    }
                }
            });

            weekDayDialog.setContentView(layout);
        }

        // This marks the days set in selectDay on the reused list, cleared first.
        for (WeekDay weekDay : days) {
            weekDay.setSelected(false);
        }
        // Same index mapping as the label builder: string index 6 checks row 0 (Monday) and index
        // 0 checks row 6 (Sunday); e.g. 0000011 checks Monday and Tuesday.
        for (int i = selectDay.length() - 1; i >= 0; i--) {
            String substring = selectDay.substring(i, i + 1);
            if (i == 6) {// 周一
                if (substring.equals("1")) {
                    days.get(0).setSelected(true);
                }
            } else if (i == 5) {// 周二
                if (substring.equals("1")) {
                    days.get(1).setSelected(true);
                }
            } else if (i == 4) {// 周三
                if (substring.equals("1")) {
                    days.get(2).setSelected(true);
                }
            } else if (i == 3) {// 周四
                if (substring.equals("1")) {
                    days.get(3).setSelected(true);
                }
            } else if (i == 2) {// 周五
                if (substring.equals("1")) {
                    days.get(4).setSelected(true);
                }
            } else if (i == 1) {// 周六
                if (substring.equals("1")) {
                    days.get(5).setSelected(true);
                }
            } else if (i == 0) {// 周日
                if (substring.equals("1")) {
                    days.get(6).setSelected(true);
                }
            }
        }
        // Needed because the rows were changed in place; without it the reused row views could
        // keep old checks.
        dayAdapter.notifyDataSetChanged();
        weekDayDialog.show();
    }

    final void dismissWeekDayDialog() {
        if (weekDayDialog != null) {
            weekDayDialog.dismiss();
        }
    }

    /**
     * Builds the calendar dialog on the first call from the given year, month and day strings;
     * later calls only reposition the pickers and rebuild the day list.
     */
    private void showCandlarDialog(String sYear, String sMonth, String sDay) {
        if (candlarDialog == null) {
            candlarDialog = new FullDialog(this);
            View layout = LayoutInflater.from(this).inflate(R.layout.view_candlar, null);
            View view = layout.findViewById(R.id.view);
            Button btn_cancel = layout.findViewById(R.id.btn_cancel);
            Button btn_sure = layout.findViewById(R.id.btn_sure);

            spv_year = layout.findViewById(R.id.spv_year);
            spv_month = layout.findViewById(R.id.spv_month);
            spv_day = layout.findViewById(R.id.spv_day);

            List<String> years = new ArrayList<>();
            // Years run from 1920 up to one year past the current year.
            for (int i = 1920; i <= CalendarUtils.getCurYear() + 1; i++) {
                years.add("" + i);
            }
            spv_year.setData(years);

            List<String> months = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                if (i < 10) {
                    months.add("0" + i);
                } else {
                    months.add("" + i);
                }
            }
            spv_month.setData(months);

            // The day count that CalendarUtils.getDay returns for the seeded year and month sets
            // how many day labels the first list gets.
            int curMonthCount = CalendarUtils.getDay(sYear, sMonth);
            List<String> days = new ArrayList<>();
            for (int i = 1; i <= curMonthCount; i++) {
                if (i < 10) {
                    days.add("0" + i);
                } else {
                    days.add("" + i);
                }
            }
            spv_day.setData(days);

            // On first opening an empty part leaves its picker and its select field untouched.
            if (!sYear.isEmpty()) {
                spv_year.setSelected(sYear);
                selectYear = sYear;
            }
            if (!sMonth.isEmpty()) {
                spv_month.setSelected(sMonth);
                selectMonth = sMonth;
            }
            if (!sDay.isEmpty()) {
                spv_day.setSelected(sDay);
                selectDay2 = sDay;
            }

            // The day list is built again from selectYear and selectMonth, and a seeded day above
            // curMonthCount falls back to 01, e.g. day 31 against a count of 30 becomes 01.
            int monthCount = CalendarUtils.getDay(selectYear, selectMonth);
            List<String> monthDay = new ArrayList<>();
            for (int i = 1; i <= monthCount; i++) {
                if (i < 10) {
                    monthDay.add("0" + i);
                } else {
                    monthDay.add("" + i);
                }
            }
            spv_day.setData(monthDay);
            int selectDay_int = CalendarUtils.parseInt(selectDay2);
            if (selectDay_int > curMonthCount) {
                selectDay2 = "01";
            }
            spv_day.setSelected(selectDay2);

            // A new year reloads the month list, keeps the chosen month and rebuilds the day list,
            // because the day count is worked out from both year and month.
            spv_year.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectYear = text;
                    List<String> months = new ArrayList<>();
                    for (int i = 1; i <= 12; i++) {
                        if (i < 10) {
                            months.add("0" + i);
                        } else {
                            months.add("" + i);
                        }
                    }
                    spv_month.setData(months);
                    spv_month.setSelected(selectMonth);
                    int curMonthCount = CalendarUtils.getDay(selectYear, selectMonth);
                    List<String> days = new ArrayList<>();
                    for (int i = 1; i <= curMonthCount; i++) {
                        if (i < 10) {
                            days.add("0" + i);
                        } else {
                            days.add("" + i);
                        }
                    }
                    spv_day.setData(days);
                    int selectDay_int = CalendarUtils.parseInt(selectDay2);
                    if (selectDay_int > curMonthCount) {
                        selectDay2 = "01";
                    }
                    spv_day.setSelected(selectDay2);
                }

                @Override
                public void onScroll(boolean isScroll, String data) {

                }
            });

            // The same handler is kept in monthSelectListener so reopening can run it directly.
            spv_month.setOnSelectListener(monthSelectListener = new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectMonth = text;
                    int curMonthCount = CalendarUtils.getDay(selectYear, selectMonth);
                    List<String> days = new ArrayList<>();
                    for (int i = 1; i <= curMonthCount; i++) {
                        if (i < 10) {
                            days.add("0" + i);
                        } else {
                            days.add("" + i);
                        }
                    }
                    spv_day.setData(days);
                    int selectDay_int = CalendarUtils.parseInt(selectDay2);
                    if (selectDay_int > curMonthCount) {
                        selectDay2 = "01";
                    }
                    spv_day.setSelected(selectDay2);
                }

                @Override
                public void onScroll(boolean isScroll, String data) {

                }
            });

            // Only this handler takes the day straight from the picker; the year and month
            // handlers may reset selectDay2 to 01.
            spv_day.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectDay2 = text;
                }

                @Override
                public void onScroll(boolean isScroll, String data) {

                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissCandlarDialog();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissCandlarDialog();
                }
            });
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissCandlarDialog();
                    // Joins the picked parts with dashes into birthDay, the form the date row
                    // click splits again.
                    String age = selectYear + "-" + selectMonth + "-" + selectDay2 ;
                    birthDay = age;
                    tv_date.setText(birthDay);
                }
            });

            candlarDialog.setContentView(layout);
            candlarDialog.setCanceledOnTouchOutside(false);
            candlarDialog.show();
        } else {
            // On reopening, the pickers are repositioned and the day list is rebuilt for the
            // selected month. Empty parts fall back to fixed defaults.
            if (!sYear.isEmpty()) {
                spv_year.setSelected(sYear);
                selectYear = sYear;
            } else {
                spv_year.setSelected("2022");
                selectYear = "2022";
            }
            if (!sMonth.isEmpty()) {
                spv_month.setSelected(sMonth);
                selectMonth = sMonth;
            } else {
                spv_month.setSelected("3");
                selectMonth = "3";
            }
            if (!sDay.isEmpty()) {
                spv_day.setSelected(sDay);
                selectDay2 = sDay;
            }else {
                spv_day.setSelected("30");
                selectDay2 = "30";
            }
            // Rerunning the month handler rebuilds the day list for the restored year and month
            // and resets an out-of-range day, as a month scroll would.
            monthSelectListener.onSelect(selectMonth);
            candlarDialog.show();
        }
    }

    final void dismissCandlarDialog() {
        if (candlarDialog != null) {
            candlarDialog.dismiss();
        }
    }

    /**
     * Shows a progress indicator until the device replies. Only SETTING_SUCCESS closes the page;
     * ALARM_FULL and SETTING_FAIL show a toast and keep the form open, and any other status just
     * hides the progress.
     */
    void addClock(AlarmConfig config) {
        showProgress("");
        DeviceOptManager.getInstance(this).addAlarm(config, new AlarmListener() {
            @Override
            public void onAlarm(Alarm alarm) {
                dismissProgress();
                if (alarm.getStatus() == OptStatus.ALARM_FULL) {
                    showToast(R.string.app_alarm_full);
                } else if (alarm.getStatus() == OptStatus.SETTING_SUCCESS) {
                    showToast(R.string.app_set_success);
                    finish();
                } else if (alarm.getStatus() == OptStatus.SETTING_FAIL) {
                    showToast(R.string.app_set_fail);
                }
            }
        });
    }
}
