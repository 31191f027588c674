/*
 * Shows one day's heart-rate readings from the SQLite RateInfo table as a resting average, the
 * latest, lowest and highest rate, and a chart of ten-minute slots. The shown day is kept as a
 * string in date. The arrow buttons move date by one day and call show, which disables the forward
 * arrow once today is reached. Tapping the date opens a lazily built year, month and day picker.
 * The picker's listeners keep selectYear, selectMonth and selectDay consistent and cut the lists
 * off at today. The dialog's overlay, cancel and confirm controls get listener classes that call
 * back into this activity, and the toolbar navigation finishes it.
 */
package com.dalvovik.android.main.ui;

import android.app.Dialog;
import android.content.Intent;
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
import com.dalvovik.android.main.model.HrStatisticsBean;
import com.dalvovik.android.main.model.RateInfo;
import com.dalvovik.android.main.model.RateInfo_Table;
import com.dalvovik.android.util.CalendarUtils;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.widget.FullDialog;
import com.dalvovik.android.widget.HeartRateView;
import com.dalvovik.android.widget.SlidePickerView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RateActivity extends DateDialogActivity {
    /**
     * Log tag for each ten-minute slot that show adds to the chart.
     */
    private String tag = "RateActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.hrv_rate)
    HeartRateView hrv_rate;
    @BindView(R.id.iv_left)
    ImageButton ib_left;
    @BindView(R.id.iv_right)
    ImageButton ib_right;
    @BindView(R.id.tv_rest_rate)
    TextView tv_rest_rate;
    @BindView(R.id.tv_rate_des)
    TextView tv_rate_des;
    @BindView(R.id.tv_last_rate)
    TextView tv_last_rate;
    @BindView(R.id.tv_low_rate)
    TextView tv_low_rate;
    @BindView(R.id.tv_high_rate)
    TextView tv_high_rate;
    /**
     * Created on the first showCandlarDialog call and reused afterwards; it stays null until then,
     * which dismissCandlarDialog checks.
     */
    private Dialog candlarDialog;
    /**
     * Assigned only when the dialog is first built; later openings and the listeners reuse these
     * pickers.
     */
    private SlidePickerView spv_year;
    private SlidePickerView spv_month;
    private SlidePickerView spv_day;
    /**
     * Kept so that reopening the dialog can replay a year selection, which rebuilds the month and
     * day lists.
     */
    private SlidePickerView.onSelectListener yearSelectListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        // Binding must come before initData, which uses toolbar and the other bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // Starts on today; the arrows and the picker change date afterwards.
        date = DateUtil.getTodayDate();
        show(date);
    }

    /**
     * ButterKnife routes clicks on these four views here; any other id matches no case and does
     * nothing.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.rl_rate_data, R.id.tv_date})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // Moves one day back and redraws; show also re-enables the forward arrow, since
                // the new day is before today.
                date = DateUtil.getDateByDate(date, -1);
                show(date);
                break;
            case R.id.iv_right:
                date = DateUtil.getDateByDate(date, 1);
                show(date);
                break;
            case R.id.rl_rate_data:
                toData();
                break;
            case R.id.tv_date:
                // Expects date to split on '-' into at least three parts, taken as year, month and
                // day; fewer parts throw ArrayIndexOutOfBoundsException.
                String[] s=date.split("-");
                showCandlarDialog(s[0],s[1],s[2]);
                break;
        }
    }

    /**
     * Fills the screen for one day: the forward-arrow state, then figures and a chart from that
     * day's stored readings, or '--' placeholders when there are none.
     */
    void show(String date) {
        tv_date.setText(date);
        // Both DateUtil values are divided by 1000 and narrowed to int, the same units the
        // RateInfo date and time fields are compared in below.
        int time = (int) (DateUtil.getDate(DateUtil.getTodayDate()) / 1000);
        int date0 = (int) (DateUtil.getDate(date) / 1000);
        // A day at or after today disables the forward arrow, so the arrow cannot step past today.
        if (date0 >= time) {
            ib_right.setEnabled(false);
            ib_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_right_disable));
        } else {
            ib_right.setEnabled(true);
            ib_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_right_enable));
        }
        // Matches rows whose date field equals date0, the start value of the shown day.
        List<RateInfo> rateInfos = SQLite.select().from(RateInfo.class).where(RateInfo_Table.date.is(date0)).queryList();
        if (rateInfos != null && rateInfos.size() > 0) {
            // Readings earlier than seven hours after date0 count as resting: rates 60 and 70
            // before that bound and 90 after give rest 2 and an average of 130 / 2 = 65.
            int time0 = date0 + 7 * 3600;
            // The latest value is the last row in whatever order the query returns.
            RateInfo rateInfo = rateInfos.get(rateInfos.size() - 1);
            tv_last_rate.setText(rateInfo.getRate() + "");
            // Collects every rate of the day, resting or not, for the lowest and highest values
            // below.
            Integer rates[] = new Integer[rateInfos.size()];
            int rest = 0;
            int rateSum = 0;
            for (int i = 0; i < rateInfos.size(); i++) {
                RateInfo rateInfo2 = rateInfos.get(i);
                if (rateInfo2.getTime() < time0) {
                    rest++;
                    rateSum += rateInfo2.getRate();
                }
                rates[i] = rateInfo2.getRate();
            }
            if (rest > 0) {
                // Integer division truncates. An average above 100 gets app_rate_des, one below 40
                // gets app_rate_hint1, and 40 to 100 inclusive gets app_rate_hint2; 65 therefore
                // gets hint2.
                int temp = rateSum / rest;
                tv_rest_rate.setText(temp + "");
                if (temp > 100) {
                    tv_rate_des.setText(R.string.app_rate_des);
                } else if (temp < 40) {
                    tv_rate_des.setText(R.string.app_rate_hint1);
                } else {
                    tv_rate_des.setText(R.string.app_rate_hint2);
                }
            } else {
                // No reading before the seven-hour bound, so the resting rate shows '--'.
                tv_rest_rate.setText("--");
                tv_rate_des.setText(R.string.app_rate_hint3);
            }
            // rates has at least one element here because rateInfos is non-empty, so max and min
            // do not throw; zero or negative rates count here, unlike in the slots below.
            int max = Collections.max(Arrays.asList(rates));
            int min = Collections.min(Arrays.asList(rates));
            tv_low_rate.setText(min + "");
            tv_high_rate.setText(max + "");
            List<HrStatisticsBean> hrStatisticsBeans = new ArrayList<>();
            HrStatisticsBean hrStatisticsBean = null;
            // The loop covers 144 ten-minute slots. Slot i runs from date0 + i * 600 to 540
            // seconds later, both ends inclusive; for example, slot 3 covers date0 + 1800 through
            // date0 + 2340.
            for (int i = 0; i < 24 * 6; i++) {
                int startTime = date0 + i * 10 * 60;
                int endTime = startTime + 9 * 60;
                hrStatisticsBean = new HrStatisticsBean();
                // Chart times are in milliseconds, so the start is multiplied by 1000 as a long to
                // avoid int overflow.
                hrStatisticsBean.setTime(startTime * 1000l);
                int maxs = 0;
                int mins = 0;
                int count = 0;
                int rateSums = 0;
                for (RateInfo rateInfo2 : rateInfos) {
                    if (rateInfo2.getTime() < startTime || rateInfo2.getTime() > endTime) {
                        continue;
                    }
                    float r = rateInfo2.getRate();
                    // Readings of zero or less are left out of the slot's average, minimum and
                    // maximum.
                    if (r <= 0) {
                        continue;
                    }
                    // The first kept reading seeds both bounds, so the initial 0 never ends up as
                    // a slot minimum.
                    if (count == 0) {
                        maxs = (int) r;
                        mins = (int) r;
                    } else {
                        maxs = Math.max(maxs, (int) r);
                        mins = Math.min(mins, (int) r);
                    }
                    count++;
                    rateSums += r;
                }
                // Empty slots add no bean, so the chart list holds only slots with data and can
                // have fewer than 144 entries.
                if (count > 0) {
                    hrStatisticsBean.setAvgHr(rateSums / count);
                    hrStatisticsBean.setMax(maxs);
                    hrStatisticsBean.setMin(mins);
                    Log.i(tag, hrStatisticsBean.toString());
                    hrStatisticsBeans.add(hrStatisticsBean);
                }
            }
            // The axis bounds round outward with a margin of two tens, using integer division: a
            // max of 87 gives (8 + 2) * 10 = 100, and a min of 52 gives (5 - 2) * 10 = 30.
            int topV = (max / 10 + 2) * 10;
            int bottomV = (min / 10 - 2) * 10;
            hrv_rate.setHrbs(hrStatisticsBeans, topV, bottomV);


        } else {
            // With no readings, the chart gets null with a fixed 200 to 40 range and every figure
            // shows '--'.
            hrv_rate.setHrbs(null, 200, 40);
            tv_rest_rate.setText("--");
            tv_rate_des.setText(R.string.app_rate_hint3);
            tv_last_rate.setText("--");
            tv_low_rate.setText("--");
            tv_high_rate.setText("--");
        }
    }

    /**
     * Opens RateDataActivity; reached by tapping rl_rate_data.
     */
    void toData() {
        startActivity(new Intent(this, RateDataActivity.class));
    }



    /**
     * The first call builds the dialog and fills the pickers with years from 1920 to the current
     * year, months 01 to 12, and the day count from CalendarUtils.getDay. It then applies the
     * non-empty arguments as the selection and narrows the lists when that year is the current
     * one. Later calls only reset the selection and replay the year listener.
     */
    private void showCandlarDialog(String year, String month, String day) {
        if (candlarDialog == null) {
            candlarDialog = new FullDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.view_candlar, null);
            View view1=view.findViewById(R.id.view);
            Button btn_cancel = view.findViewById(R.id.btn_cancel);
            Button btn_sure = view.findViewById(R.id.btn_sure);
            spv_year = view.findViewById(R.id.spv_year);
            spv_month = view.findViewById(R.id.spv_month);
            spv_day = view.findViewById(R.id.spv_day);
            List<String> years = new ArrayList<>();
            for (int i = 1920; i <= CalendarUtils.getCurYear(); i++) {
                years.add(i + "");
            }
            spv_year.setData(years);
            List<String> months = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                // Months and days are padded to two digits, so 3 becomes "03"; the pickers are
                // later selected by these same strings.
                if (i < 10) {
                    months.add("0" + i);
                } else {
                    months.add(i + "");
                }
            }
            spv_month.setData(months);
            // This first day list uses the year and month arguments, not selectYear or
            // selectMonth.
            int curDay = CalendarUtils.getDay(year, month);
            List<String> days = new ArrayList<>();
            for (int i = 1; i <= curDay; i++) {
                if (i < 10) {
                    days.add("0" + i);
                } else {
                    days.add("" + i);
                }
            }
            spv_day.setData(days);
            // An empty argument leaves both its picker and its select field unchanged.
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
            // Today's year, month and day bound the lists: in the current year the months stop at
            // cm, and in the current month the days stop at cd.
            long time = DateUtil.getCurTime();
            int cy = DateUtil.getYear(time);
            int cm = DateUtil.getMonth(time);
            int cd = DateUtil.getDay(time);

            if (CalendarUtils.parseInt(selectYear) == cy) {//同一年，
                List<String> months2 = new ArrayList<>();
                for (int i = 1; i <= cm; i++) {
                    if (i < 10) {
                        months2.add("0" + i);
                    } else {
                        months2.add(i + "");
                    }
                }
                spv_month.setData(months2);
                // m keeps the old month. For example, with cm 5 and month "08", selectMonth
                // becomes "01", but the else branch runs and takes its day count from
                // CalendarUtils.getDay for "01".
                int m = CalendarUtils.parseInt(selectMonth);
                if (m > cm)
                    selectMonth = "01";
                spv_month.setSelected(selectMonth);
                if (m == cm) {//同一月，
                    List<String> days2 = new ArrayList<>();
                    for (int i = 1; i <= cd; i++) {
                        if (i < 10) {
                            days2.add("0" + i);
                        } else {
                            days2.add("" + i);
                        }
                    }
                    spv_day.setData(days2);
                    // A selected day after today's day falls back to "01".
                    if (CalendarUtils.parseInt(selectDay) > cd)
                        selectDay = "01";
                    spv_day.setSelected(selectDay);
                } else {
                    int curDay2 = CalendarUtils.getDay(selectYear, selectMonth);
                    List<String> days2 = new ArrayList<>();
                    for (int i = 1; i <= curDay2; i++) {
                        if (i < 10) {
                            days2.add("0" + i);
                        } else {
                            days2.add("" + i);
                        }
                    }
                    spv_day.setData(days2);
                    if (CalendarUtils.parseInt(selectDay) > curDay2)
                        selectDay = "01";
                    spv_day.setSelected(selectDay);
                }
            } else {
                // In any other year, the days come from CalendarUtils.getDay for the selected year
                // and month.
                int curDay2 = CalendarUtils.getDay(selectYear, selectMonth);
                List<String> days2 = new ArrayList<>();
                for (int i = 1; i <= curDay2; i++) {
                    if (i < 10) {
                        days2.add("0" + i);
                    } else {
                        days2.add("" + i);
                    }
                }
                spv_day.setData(days2);
                if (CalendarUtils.parseInt(selectDay) > curDay)
                    selectDay = "01";
                spv_day.setSelected(selectDay);
            }


            // Choosing a year rebuilds the months (up to cm in the current year, 01 to 12
            // otherwise) and then the days. A month or day that no longer fits falls back to "01".
            spv_year.setOnSelectListener(yearSelectListener = new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectYear = text;
                    long time = DateUtil.getCurTime();
                    int cy = DateUtil.getYear(time);
                    int cm = DateUtil.getMonth(time);
                    int cd = DateUtil.getDay(time);
                    if (CalendarUtils.parseInt(selectYear) == cy) {//同一年，
                        List<String> months2 = new ArrayList<>();
                        for (int i = 1; i <= cm; i++) {
                            if (i < 10) {
                                months2.add("0" + i);
                            } else {
                                months2.add(i + "");
                            }
                        }
                        spv_month.setData(months2);
                        int m = CalendarUtils.parseInt(selectMonth);
                        if (m > cm)
                            selectMonth = "01";
                        spv_month.setSelected(selectMonth);
                        // In today's month the days stop at today; otherwise CalendarUtils.getDay
                        // gives the count.
                        int dayMax = CalendarUtils.parseInt(selectMonth) == cm ? cd : CalendarUtils.getDay(selectYear, selectMonth);
                        List<String> days2 = new ArrayList<>();
                        for (int i = 1; i <= dayMax; i++) {
                            if (i < 10) {
                                days2.add("0" + i);
                            } else {
                                days2.add("" + i);
                            }
                        }
                        spv_day.setData(days2);
                        if (CalendarUtils.parseInt(selectDay) > dayMax)
                            selectDay = "01";
                        spv_day.setSelected(selectDay);
                    } else {
                        List<String> months2 = new ArrayList<>();
                        for (int i = 1; i <= 12; i++) {
                            if (i < 10) {
                                months2.add("0" + i);
                            } else {
                                months2.add(i + "");
                            }
                        }
                        spv_month.setData(months2);
                        // Other years bring back all twelve months and keep selectMonth unchanged.
                        spv_month.setSelected(selectMonth);
                        int curDay2 = CalendarUtils.getDay(selectYear, selectMonth);
                        List<String> days2 = new ArrayList<>();
                        for (int i = 1; i <= curDay2; i++) {
                            if (i < 10) {
                                days2.add("0" + i);
                            } else {
                                days2.add("" + i);
                            }
                        }
                        spv_day.setData(days2);
                        if (CalendarUtils.parseInt(selectDay) > curDay2)
                            selectDay = "01";
                        spv_day.setSelected(selectDay);
                    }

                }

                @Override
                public void onScroll(boolean up, String text) {

                }
            });

            // Choosing a month only rebuilds the day list; in the current year and month the days
            // stop at cd.
            spv_month.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectMonth = text;
                    long time = DateUtil.getCurTime();
                    int cy = DateUtil.getYear(time);
                    int cm = DateUtil.getMonth(time);
                    int cd = DateUtil.getDay(time);
                    if (CalendarUtils.parseInt(selectYear) == cy) {
                        if (CalendarUtils.parseInt(selectMonth) == cm) {
                            List<String> days = new ArrayList<>();
                            for (int i = 1; i <= cd; i++) {
                                if (i < 10) {
                                    days.add("0" + i);
                                } else {
                                    days.add("" + i);
                                }
                            }
                            spv_day.setData(days);
                            if (CalendarUtils.parseInt(selectDay) > cd)
                                selectDay = "01";
                            spv_day.setSelected(selectDay);
                        } else {
                            int curDay2 = CalendarUtils.getDay(selectYear, selectMonth);
                            List<String> days2 = new ArrayList<>();
                            for (int i = 1; i <= curDay2; i++) {
                                if (i < 10) {
                                    days2.add("0" + i);
                                } else {
                                    days2.add("" + i);
                                }
                            }
                            spv_day.setData(days2);
                            if (CalendarUtils.parseInt(selectDay) > curDay2)
                                selectDay = "01";
                            spv_day.setSelected(selectDay);
                        }
                    } else {
                        int curDay2 = CalendarUtils.getDay(selectYear, selectMonth);
                        List<String> days2 = new ArrayList<>();
                        for (int i = 1; i <= curDay2; i++) {
                            if (i < 10) {
                                days2.add("0" + i);
                            } else {
                                days2.add("" + i);
                            }
                        }
                        spv_day.setData(days2);
                        if (CalendarUtils.parseInt(selectDay) > curDay2)
                            selectDay = "01";
                        spv_day.setSelected(selectDay);
                    }
                }

                @Override
                public void onScroll(boolean up, String text) {

                }
            });

            // A day choice only records its string in selectDay.
            spv_day.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectDay = text;
                }

                @Override
                public void onScroll(boolean up, String text) {

                }
            });

            // The overlay view, cancel button and confirm button each get a listener holding this
            // activity; an overlay click ends in dismissCandlarDialog.
            view1.setOnClickListener(new OverlayClickListener(this));

            btn_cancel.setOnClickListener(new CancelClickListener(this));


            btn_sure.setOnClickListener(new SureClickListener(this));
            candlarDialog.setContentView(view);
            // Touches outside the dialog do not close it; it closes only through the listeners set
            // above.
            candlarDialog.setCanceledOnTouchOutside(false);
            candlarDialog.show();
        } else {
            // Reopening the dialog: each empty argument falls back to a fixed string for its
            // picker and select field.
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

            // The lists are rebuilt for the selection as a new year rebuilds them.
            yearSelectListener.onSelect(selectYear);
            candlarDialog.show();
        }
    }


    /**
     * Called from OverlayClickListener's click body; it does nothing until the dialog has been
     * built.
     */
    final void dismissCandlarDialog() {
        if (candlarDialog != null)
            candlarDialog.dismiss();
    }
}
