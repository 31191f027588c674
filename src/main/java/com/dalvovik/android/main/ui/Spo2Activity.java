/*
 * Shows one day's SpO2 readings from the DBFlow Spo2Info table: the latest, lowest and highest
 * value, plus 24 hourly summaries drawn by Spo2View. The shown day lives in the inherited date
 * field. The arrow buttons move it by one day, and the date label opens a year/month/day picker
 * dialog whose confirm listener writes the chosen day back into date and calls show again. The
 * picker lists are trimmed so they end at today. onCreate must bind the views before initData,
 * because show writes to them.
 */
package com.dalvovik.android.main.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dalvovik.android.main.model.Spo2Info;
import com.dalvovik.android.main.model.Spo2Info_Table;
import com.dalvovik.android.main.model.Spo2IntervalBean;
import com.dalvovik.android.main.model.Spo2StatisticsBean;
import com.dalvovik.android.util.CalendarUtils;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.widget.FullDialog;
import com.dalvovik.android.widget.SlidePickerView;
import com.dalvovik.android.widget.Spo2View;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Spo2Activity extends DateDialogActivity {

    /**
     * Log tag for the hourly summaries printed in show.
     */
    private String tag = "Spo2Activity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_left)
    ImageButton ib_left;

    @BindView(R.id.iv_right)
    ImageButton ib_right;

    @BindView(R.id.tv_last_rate)
    TextView tv_last_rate;

    @BindView(R.id.tv_low_rate)
    TextView tv_low_rate;

    @BindView(R.id.tv_high_rate)
    TextView tv_high_rate;

    @BindView(R.id.sv_spo2)
    Spo2View sv_spo2;

    /**
     * Built on the first showCandlarDialog call and reused after that, together with the three
     * pickers below.
     */
    private Dialog candlarDialog;
    private SlidePickerView spv_year, spv_month, spv_day;
    /**
     * Kept so that a reopened dialog can call the year listener directly to rebuild the month and
     * day lists.
     */
    private SlidePickerView.onSelectListener yearSelectListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spo2);
        ButterKnife.bind(this);

        // getData must run first, so that initData sees a date passed in the intent before it
        // falls back to today.
        getData();
        initData();
    }

    /**
     * 接收数据
     */
    private void getData() {
        // A missing "date" extra leaves date null, and initData then replaces it with today.
        Intent intent = getIntent();
        if (intent != null) {
            date = intent.getStringExtra("date");
        }
    }

    /**
     * 初始化
     */
    private void initData() {
        //返回键
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        // A null or empty date means no day was passed in, so today is shown instead.
        if (TextUtils.isEmpty(date)) {
            date = DateUtil.getTodayDate();
        }

        show(date);
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_date, R.id.rl_rate_data})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Moves one day back; the left arrow is never disabled, unlike the right one in
                // show.
                date = DateUtil.getDateByDate(date, -1);
                show(date);
                break;
            case R.id.iv_right:
                date = DateUtil.getDateByDate(date, 1);
                show(date);
                break;
            case R.id.tv_date:
                // Expects date to have at least three parts separated by '-', as SureClickListener
                // builds it; fewer parts throw ArrayIndexOutOfBoundsException.
                String year = date.split("-")[0];
                String month = date.split("-")[1];
                String day = date.split("-")[2];
                showCandlarDialog(year, month, day);
                break;
            case R.id.rl_rate_data:
                toData();
                break;
        }
    }

    /**
     * Redraws everything for the given day: the label, the state of the right arrow, the three
     * summary texts and the chart. It is called on start, on each arrow press and after the picker
     * is confirmed.
     */
    void show(String date) {
        tv_date.setText(date);

        // Both values are getDate divided by 1000; the hourly math below adds 3600 per hour, so it
        // treats them as seconds.
        int today = (int) (DateUtil.getDate(DateUtil.getTodayDate()) / 1000);
        int select = (int) (DateUtil.getDate(date) / 1000);
        // When the selected day is today or later, the right arrow is disabled and its image
        // swapped, so the user cannot step past today.
        if (select >= today) {
            ib_right.setEnabled(false);
            ib_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_right_disable));
        } else {
            ib_right.setEnabled(true);
            ib_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_right_enable));
        }

        // Loads every reading whose date column equals the selected day's value; an empty result
        // takes the branch that shows dashes.
        List<Spo2Info> spo2InfoList = SQLite.select()
                .from(Spo2Info.class)
                .where(Spo2Info_Table.date.is(select))
                .and(Spo2Info_Table.value.plus(0))
                .queryList();

        if (spo2InfoList != null && spo2InfoList.size() > 0) {
            // The latest value is the last row in the order the query returns them; no ordering is
            // requested.
            tv_last_rate.setText(spo2InfoList.get(spo2InfoList.size() - 1).getValue() + "");

            // The values are copied into an array only to take the minimum and maximum over all
            // readings of the day.
            Integer[] integers = new Integer[spo2InfoList.size()];
            for (int i = 0; i < spo2InfoList.size(); i++) {
                integers[i] = spo2InfoList.get(i).getValue();
            }

            Integer max = Collections.max(Arrays.asList(integers));
            Integer min = Collections.min(Arrays.asList(integers));
            tv_low_rate.setText(min + "");
            tv_high_rate.setText(max + "");

            //设置数据
            List<Spo2StatisticsBean> data = new ArrayList<>();
            // Always produces 24 buckets, one per hour, even when an hour has no readings. With
            // select = S, bucket i = 2 covers S+7200 through S+10740 inclusive.
            for (int i = 0; i < 24; i++) {
                int startTime = select + 60 * 60 * i;
                int endTime = startTime + 59 * 60;
                Spo2StatisticsBean spo2StatisticsBean = new Spo2StatisticsBean();
                // Converted back to milliseconds for the chart.
                spo2StatisticsBean.setTime(startTime * 1000L);

                List<Spo2IntervalBean> values = new ArrayList<>();
                int high = 0;
                int low = 0;
                int avg = 0;
                int count = 0;
                for (Spo2Info spo2Info : spo2InfoList) {
                    if (spo2Info.getTime() >= startTime && spo2Info.getTime() <= endTime) {
                        int value = spo2Info.getValue();
                        int highValue = spo2Info.getMaxValue();
                        int lowValue = spo2Info.getMinValue();

                        // Every reading in the window adds an interval bar, including readings
                        // whose value is 0.
                        Spo2IntervalBean intervalBean = new Spo2IntervalBean();
                        intervalBean.setHighValue(highValue);
                        intervalBean.setLowValue(lowValue);
                        values.add(intervalBean);

                        // Only positive values feed the average and the extremes. The first such
                        // reading sets high and low, so the starting zeros cannot hold low at 0.
                        // For example, readings 97 (max 99, min 95) and 96 (max 98, min 93) give
                        // an average of 193/2 = 96 by integer division, high 99 and low 93.
                        if (value > 0) {
                            if (count == 0) {
                                high = spo2Info.getMaxValue();
                                low = spo2Info.getMinValue();
                            } else {
                                high = Math.max(high, spo2Info.getMaxValue());
                                low = Math.min(low, spo2Info.getMinValue());
                            }
                            avg += value;
                            count++;
                        }
                    }
                }

                if (count > 0) {
                    avg = avg / count;
                    spo2StatisticsBean.setAvgSpo2(avg);
                    spo2StatisticsBean.setMaxValue(high);
                    spo2StatisticsBean.setMinValue(low);
                    Log.i(tag, spo2StatisticsBean.toString());
                } else {
                    // An hour with no positive value gets an average of 0 and leaves max and min
                    // at the bean's own defaults.
                    spo2StatisticsBean.setAvgSpo2(0);
                }

                spo2StatisticsBean.setValues(values);

                data.add(spo2StatisticsBean);
            }

            sv_spo2.setData(data);

        } else {
            // A day with no readings clears the chart and shows dashes in all three texts.
            sv_spo2.setData(null);
            tv_last_rate.setText("--");
            tv_low_rate.setText("--");
            tv_high_rate.setText("--");
        }
    }

    //选择日期
    private void showCandlarDialog(String year, String month, String day) {
        // The first call builds the dialog, fills the pickers and wires their listeners. Later
        // calls only reset the selections and reuse yearSelectListener to rebuild the month and
        // day lists. The selectYear, selectMonth and selectDay fields hold the live choice that
        // SureClickListener reads.
        if (candlarDialog == null) {
            candlarDialog = new FullDialog(this);
            View contentView = LayoutInflater.from(this).inflate(R.layout.view_candlar, null);
            View outSideView = contentView.findViewById(R.id.view);
            Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
            Button btn_ensure = (Button) contentView.findViewById(R.id.btn_sure);
            spv_year = (SlidePickerView) contentView.findViewById(R.id.spv_year);
            spv_month = (SlidePickerView) contentView.findViewById(R.id.spv_month);
            spv_day = (SlidePickerView) contentView.findViewById(R.id.spv_day);

            List<String> dataYear = new ArrayList<>();
            // Years run from 1920 up to the current year, so no future year is listed.
            for (int i = 1920; i <= CalendarUtils.getCurYear(); i++) {
                dataYear.add(i + "");
            }
            spv_year.setData(dataYear);

            List<String> dataMonth1 = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                if (i < 10)
                    dataMonth1.add("0" + i);
                else
                    dataMonth1.add(i + "");
            }
            spv_month.setData(dataMonth1);

            // Day count for the passed year and month; this first list is replaced below once the
            // limits set by today are applied.
            int maxdayindex = CalendarUtils.getDay(year, month);
            List<String> dataDay1 = new ArrayList<>();
            for (int i = 1; i <= maxdayindex; i++) {
                if (i < 10)
                    dataDay1.add("0" + i);
                else
                    dataDay1.add(i + "");
            }
            spv_day.setData(dataDay1);

            // On this first build, an empty part leaves both its picker and the matching select
            // field unchanged.
            if (!TextUtils.isEmpty(year)) {
                spv_year.setSelected(year);
                selectYear = year;
            }

            if (!TextUtils.isEmpty(month)) {
                spv_month.setSelected(month);
                selectMonth = month;
            }

            if (!TextUtils.isEmpty(day)) {
                spv_day.setSelected(day);
                selectDay = day;
            }

            long todayTime = DateUtil.getCurTime();
            int todayYear = DateUtil.getYear(todayTime);
            int todayMonth = DateUtil.getMonth(todayTime);
            int todayDay = DateUtil.getDay(todayTime);

            // In the current year the months stop at today's month, and a later selected month
            // resets to 01.
            if (CalendarUtils.parseInt(selectYear) == todayYear) {

                List<String> dataMonth5 = new ArrayList<>();
                for (int i = 1; i <= todayMonth; i++) {
                    if (i < 10) {
                        dataMonth5.add("0" + i);
                    } else {
                        dataMonth5.add(i + "");
                    }
                }

                spv_month.setData(dataMonth5);

                // month5 is read before any reset, so a reset month still compares above
                // todayMonth and takes the full-month branch, with selectMonth now 01.
                int month5 = CalendarUtils.parseInt(selectMonth);
                if (month5 > todayMonth) {
                    selectMonth = "01";
                }

                spv_month.setSelected(selectMonth);

                // In today's month the days stop at today, and a later selected day resets to 01.
                if (month5 == todayMonth) {
                    List<String> dataDay5 = new ArrayList<>();
                    for (int i = 1; i <= todayDay; i++) {
                        if (i < 10) {
                            dataDay5.add("0" + i);
                        } else dataDay5.add(i + "");
                    }

                    spv_day.setData(dataDay5);

                    int day5 = CalendarUtils.parseInt(selectDay);
                    if (day5 > todayDay) {
                        selectDay = "01";
                    }

                    spv_day.setSelected(selectDay);
                } else {

                    int maxDay5 = CalendarUtils.getDay(selectYear, selectMonth);

                    List<String> dataDay5 = new ArrayList<>();
                    for (int i = 1; i <= maxDay5; i++) {
                        if (i < 10) {
                            dataDay5.add("0" + i);
                        } else dataDay5.add(i + "");
                    }

                    spv_day.setData(dataDay5);

                    int day5 = CalendarUtils.parseInt(selectDay);
                    if (day5 > maxDay5) {
                        selectDay = "01";
                    }

                    spv_day.setSelected(selectDay);
                }
            } else {
                int maxdayindex5 = CalendarUtils.getDay(selectYear, selectMonth);

                List<String> dataDay5 = new ArrayList<>();
                for (int i = 1; i <= maxdayindex5; i++) {
                    if (i < 10) {
                        dataDay5.add("0" + i);
                    } else {
                        dataDay5.add(i + "");
                    }
                }

                spv_day.setData(dataDay5);

                int day5 = CalendarUtils.parseInt(selectDay);
                if (day5 > maxdayindex) {
                    selectDay = "01";
                }

                spv_day.setSelected(selectDay);
            }

            // Rebuilds the month and day lists whenever the year changes, with the same limits as
            // the first build; the field keeps this listener for the reopen path. For example,
            // with today in month 5 on day 14 and month 05, day 20 selected, choosing the current
            // year leaves months 01 to 05 and days 01 to 14, and the day resets to 01.
            spv_year.setOnSelectListener(yearSelectListener = new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {

                    selectYear = text;

                    long todayTime = DateUtil.getCurTime();
                    int todayYear = DateUtil.getYear(todayTime);
                    int todayMonth = DateUtil.getMonth(todayTime);
                    int todayDay = DateUtil.getDay(todayTime);

                    int select = CalendarUtils.parseInt(selectYear);
                    if (select == todayYear) {

                        List<String> dataMonth1 = new ArrayList<>();
                        for (int i = 1; i <= todayMonth; i++) {
                            if (i < 10) {
                                dataMonth1.add("0" + i);
                            } else {
                                dataMonth1.add(i + "");
                            }
                        }

                        spv_month.setData(dataMonth1);

                        int month = CalendarUtils.parseInt(selectMonth);
                        if (month > todayMonth) {
                            selectMonth = "01";
                        }

                        spv_month.setSelected(selectMonth);

                        List<String> dataDay1 = new ArrayList<>();
                        // The day limit is today's day only when the month, after any reset,
                        // equals today's month; otherwise it is the length of that month.
                        int maxDay1 = CalendarUtils.parseInt(selectMonth) == todayMonth ? todayDay : CalendarUtils.getDay(selectYear, selectMonth);
                        for (int i = 1; i <= maxDay1; i++) {
                            if (i < 10) {
                                dataDay1.add("0" + i);
                            } else dataDay1.add(i + "");
                        }

                        spv_day.setData(dataDay1);

                        int day = CalendarUtils.parseInt(selectDay);
                        if (day > maxDay1) {
                            selectDay = "01";
                        }

                        spv_day.setSelected(selectDay);
                    } else {

                        // Any earlier year gets all 12 months and keeps the selected month.
                        List<String> dataMonth1 = new ArrayList<>();
                        for (int i = 1; i <= 12; i++) {
                            if (i < 10) {
                                dataMonth1.add("0" + i);
                            } else dataMonth1.add(i + "");
                        }

                        spv_month.setData(dataMonth1);

                        spv_month.setSelected(selectMonth);

                        int maxdayindex = CalendarUtils.getDay(selectYear, selectMonth);

                        List<String> dataDay1 = new ArrayList<>();
                        for (int i = 1; i <= maxdayindex; i++) {
                            if (i < 10) {
                                dataDay1.add("0" + i);
                            } else {
                                dataDay1.add(i + "");
                            }
                        }

                        spv_day.setData(dataDay1);

                        int day = CalendarUtils.parseInt(selectDay);
                        if (day > maxdayindex) {
                            selectDay = "01";
                        }

                        spv_day.setSelected(selectDay);
                    }
                }

                @Override
                public void onScroll(boolean isScroll, String s) {

                }
            });

            // A month change only rebuilds the day list, which stops at today's day when the year
            // and month are today's.
            spv_month.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectMonth = text;

                    long todayTime = DateUtil.getCurTime();
                    int todayYear = DateUtil.getYear(todayTime);
                    int todayMonth = DateUtil.getMonth(todayTime);
                    int todayDay = DateUtil.getDay(todayTime);

                    if (CalendarUtils.parseInt(selectYear) == todayYear) {

                        if (CalendarUtils.parseInt(selectMonth) == todayMonth) {

                            List<String> dataDay5 = new ArrayList<>();
                            for (int i = 1; i <= todayDay; i++) {
                                if (i < 10) {
                                    dataDay5.add("0" + i);
                                } else dataDay5.add(i + "");
                            }

                            spv_day.setData(dataDay5);

                            int day10 = CalendarUtils.parseInt(selectDay);
                            if (day10 > todayDay) {
                                selectDay = "01";
                            }

                            spv_day.setSelected(selectDay);
                        } else {

                            int max = CalendarUtils.getDay(selectYear, selectMonth);

                            List<String> dataDay5 = new ArrayList<>();
                            for (int i = 1; i <= max; i++) {
                                if (i < 10) {
                                    dataDay5.add("0" + i);
                                } else dataDay5.add(i + "");
                            }

                            spv_day.setData(dataDay5);

                            int day10 = CalendarUtils.parseInt(selectDay);
                            if (day10 > max) {
                                selectDay = "01";
                            }

                            spv_day.setSelected(selectDay);
                        }
                    } else {

                        int max = CalendarUtils.getDay(selectYear, selectMonth);

                        List<String> dataDay1 = new ArrayList<>();
                        for (int i = 1; i <= max; i++) {
                            if (i < 10) {
                                dataDay1.add("0" + i);
                            } else dataDay1.add(i + "");
                        }

                        spv_day.setData(dataDay1);

                        int day10 = CalendarUtils.parseInt(selectDay);
                        if (day10 > max) {
                            selectDay = "01";
                        }

                        spv_day.setSelected(selectDay);
                    }
                }

                @Override
                public void onScroll(boolean isScroll, String s) {

                }
            });

            spv_day.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // Picking a day only records it, because no list depends on the day.
                    selectDay = text;
                }

                @Override
                public void onScroll(boolean isScroll, String s) {

                }
            });


            //点击空白处收回选择信息对话框
            outSideView.setOnClickListener(new OutsideClickListener(this));
            // Cancel and outside taps only dismiss the dialog; confirm also applies the choice
            // through SureClickListener.
            btn_cancel.setOnClickListener(new CancelClickListener(this));
            btn_ensure.setOnClickListener(new SureClickListener(this));

            candlarDialog.setContentView(contentView);
            // Touches outside the dialog window do not cancel it; the outSideView listener above
            // handles closing instead.
            candlarDialog.setCanceledOnTouchOutside(false);
            candlarDialog.show();
        } else {
            // On reopen the selections change and the month and day lists are rebuilt for them.
            // An empty part falls back to a fixed default.
            if (!TextUtils.isEmpty(year)) {
                spv_year.setSelected(year);
                selectYear = year;
            } else {
                spv_year.setSelected("2015");
                selectYear = "2015";
            }

            if (!TextUtils.isEmpty(month)) {
                spv_month.setSelected(month);
                selectMonth = month;
            } else {
                spv_month.setSelected("3");
                selectMonth = "3";
            }

            if (!TextUtils.isEmpty(day)) {
                spv_day.setSelected(day);
                selectDay = day;
            } else {
                spv_day.setSelected("30");
                selectDay = "30";
            }

            // Runs after all three select fields are set, because it reads selectMonth and
            // selectDay to rebuild the lists and reset any part that is out of range to 01.
            yearSelectListener.onSelect(selectYear);
            candlarDialog.show();
        }


    }

    /**
     * 取消对话框显示
     */
    final void dismissCandlarDialog() {
        // Does nothing if the dialog was never built.
        if (candlarDialog != null) {
            candlarDialog.dismiss();
        }
    }

    /**
     * 跳转到详细页面
     */
    void toData() {
        // Opens the detail screen without passing the selected date.
        Intent intent = new Intent(this, Spo2DataActivity.class);
        startActivity(intent);
    }

}
