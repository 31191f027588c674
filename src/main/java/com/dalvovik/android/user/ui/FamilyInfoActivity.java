/*
 * Shows one family member's step, sleep, heart-rate and blood-pressure data for a single day
 * fetched from the server, with day-by-day paging and a date picker dialog. onCreate binds views,
 * reads the FamilyInfo parcel from the intent and calls show for today. show updates the header
 * and next-day arrow, stores the day's end timestamp in queryDate and starts four HTTP queries.
 * Each reply handler returns early unless its date still equals queryDate, then fills its panel or
 * resets it to placeholders. The picker wheels write selectYear, selectMonth and selectDay, which
 * SureClickListener joins into date before calling show.
 */
package com.dalvovik.android.user.ui;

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

import com.google.gson.Gson;
import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.main.model.BpStatisticsBean;
import com.dalvovik.android.main.model.HrStatisticsBean;
import com.dalvovik.android.network.BpBean2;
import com.dalvovik.android.network.FamilyInfo;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.network.QueryBpResult;
import com.dalvovik.android.network.QueryRateResult;
import com.dalvovik.android.network.QuerySleepResult;
import com.dalvovik.android.network.QueryStepResult;
import com.dalvovik.android.network.RateBean2;
import com.dalvovik.android.network.SleepBean2;
import com.dalvovik.android.network.StepBean2;
import com.dalvovik.android.util.CalendarUtils;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.util.FloatUtil;
import com.dalvovik.android.widget.BloodPressureView;
import com.dalvovik.android.widget.FullDialog;
import com.dalvovik.android.widget.HeartRateView;
import com.dalvovik.android.widget.SleepView3;
import com.dalvovik.android.widget.SlidePickerView;
import com.dalvovik.android.widget.StepView3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FamilyInfoActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageButton ib_left;
    /**
     * Next-day arrow. show disables it and swaps its image whenever the shown day is today or
     * later, so the user cannot page past today.
     */
    @BindView(R.id.iv_right)
    ImageButton ib_right;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.sv_step)
    StepView3 sv_step;
    @BindView(R.id.tv_step_value)
    TextView tv_step_value;
    @BindView(R.id.tv_goal)
    TextView tv_goal;
    @BindView(R.id.tv_calc)
    TextView tv_calc;
    @BindView(R.id.tv_distance)
    TextView tv_distance;

    @BindView(R.id.sv_sleep)
    SleepView3 sv_sleep;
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

    @BindView(R.id.hrv_rate)
    HeartRateView hrv_rate;
    @BindView(R.id.tv_rest_rate)
    TextView tv_rest_rate;
    @BindView(R.id.tv_last_rate)
    TextView tv_last_rate;
    @BindView(R.id.tv_low_rate)
    TextView tv_low_rate;
    @BindView(R.id.tv_high_rate)
    TextView tv_high_rate;

    @BindView(R.id.bv_bp)
    BloodPressureView bv_bp;
    @BindView(R.id.tv_last)
    TextView tv_last;
    @BindView(R.id.tv_low)
    TextView tv_low;
    @BindView(R.id.tv_high)
    TextView tv_high;
    /**
     * Built on the first showCandlarDialog call and reused after that. It is null until then,
     * which dismissCandlarDialog checks.
     */
    private Dialog candlarDialog;
    /**
     * The dialog's wheels. They are assigned in the same branch that builds candlarDialog, and the
     * reuse branch of showCandlarDialog reads them without creating them.
     */
    private SlidePickerView spv_year;
    private SlidePickerView spv_month;
    private SlidePickerView spv_day;
    /**
     * Kept so that a reopened dialog can call onSelect directly and rebuild the month and day
     * wheels for the year passed in.
     */
    private SlidePickerView.onSelectListener yearSelectListener;


    /**
     * The shown day, as year, month and day joined by '-'. onClick splits it into three parts for
     * the picker, and SureClickListener rebuilds it the same way. It must keep at least three
     * parts, or split[2] throws.
     */
    String date;


    private String tag = "FamilyInfoActivity";

    /**
     * Order matters here. ButterKnife must bind first because initData uses toolbar, tv_date and
     * ib_right. getData must run before initData so that familyInfo and goal are set when the
     * first show starts the queries.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_info);
        ButterKnife.bind(this);
        getData();
        initData();


    }

    /**
     * The member whose data is shown. It stays null when the intent has no extras or no
     * 'familyInfo' parcel; then show only updates the header, no query runs, and ib_add does
     * nothing.
     */
    FamilyInfo familyInfo;

    /**
     * Reads the parcel stored under the 'familyInfo' key, the same key toFamily uses when it
     * passes the member on.
     */
    void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                familyInfo = bundle.getParcelable("familyInfo");

            }
        }

    }

    /**
     * Wires the toolbar back icon, starts on today, and copies the member's step goal into goal
     * before the first show, so the first percentage uses it.
     */
    private void initData() {
        toolbar.setNavigationOnClickListener(
                new BackClickListener(this));
        String currentDate = DateUtil.getTodayDate();
        date = currentDate;
        if (familyInfo != null) {
            goal = familyInfo.getStepgoal();
        }
        show(date);
    }

    /**
     * The arrows move date one day back or forward through DateUtil.getDateByDate and reload.
     * tv_date opens the picker preset to the shown day, and ib_add opens the member's settings
     * screen.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.ib_add, R.id.tv_date})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                date = DateUtil.getDateByDate(date, -1);
                show(date);
                break;
            case R.id.iv_right:
                date = DateUtil.getDateByDate(date, 1);
                show(date);
                break;
            case R.id.tv_date:
                // The three parts become the picker's initial year, month and day strings.
                String[] split = date.split("-");
                showCandlarDialog(split[0], split[1], split[2]);
                break;
            case R.id.ib_add:
                if (familyInfo != null) {
                    toFamily(familyInfo);
                }
                break;
        }
    }

    /**
     * Request code 1 is the one toFamily uses. When that screen ends with result code 2, this
     * screen closes too; any other result leaves it open without reloading.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            finish();
        }
    }

    /**
     * Started for result with request code 1, so onActivityResult can react when the settings
     * screen returns.
     */
    void toFamily(FamilyInfo familyInfo) {
        Intent intent = new Intent(this, FamilySettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("familyInfo", familyInfo);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    /**
     * Daily step target, used as the divisor in updateStep. It stays 10000 unless initData copies
     * the member's goal.
     */
    int goal = 10000;

    /**
     * End-of-day seconds of the shown day. Only replies for this day may update the panels.
     */
    private String queryDate;

    /**
     * Runs on every date change. It compares the given day with today in seconds to enable or
     * disable the next-day arrow, then derives queryDate and starts the four queries for that day.
     */
    void show(String today) {
        tv_date.setText(today);
        // Both days are turned into seconds by dividing getDate's result by 1000, so they fit in
        // an int and compare directly. showDate >= curDate means today or later.
        int curDate = (int) (DateUtil.getDate(DateUtil.getTodayDate()) / 1000);
        int showDate = (int) (DateUtil.getDate(today) / 1000);
        if (showDate >= curDate) {
            ib_right.setEnabled(false);
            ib_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_right_disable));
        } else {
            ib_right.setEnabled(true);
            ib_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_right_enable));
        }
        // queries take the end of the shown day in seconds
        showDate = showDate + 24 * 3600;
        // Written before the queries start, so the handlers of any earlier request now see a
        // different string and drop their replies. Example: paging back twice quickly issues
        // queries for two days, and late replies for the first day fail the check and cannot
        // overwrite the second day's panels.
        queryDate = "" + showDate;
        // Without a member no query runs, so the panels keep whatever they last showed.
        if (familyInfo != null) {

            queryStep("" + familyInfo.getFuid(), "" + showDate);
            querySleep("" + familyInfo.getFuid(), "" + showDate);
            queryRate("" + familyInfo.getFuid(), "" + showDate);
            queryBp("" + familyInfo.getFuid(), "" + showDate);

        }

    }

    /**
     * The 'date' string is captured per request and compared with queryDate in every callback, so
     * only replies for the day now shown touch the views. A network error also shows a toast; a
     * failure, or a reply without code 1, resets the panel.
     */
    void queryStep(String uid, String date) {
        HttpUtil.getInstance().queryStep(uid, date, "1", new HttpCallBack() {

            @Override
            public void onNetWorkError() {
                if (!date.equals(queryDate)) return;
                showToast(R.string.app_net_work);
                updateEmptyStep();
            }

            @Override
            public void onStart() {
            }


            @Override
            public void onSuccess(String result) {
                if (!date.equals(queryDate)) return;
                // Gson yields null for an empty body. That case falls to the empty branch, like
                // any code other than 1.
                QueryStepResult queryStepResult = new Gson().fromJson(result, QueryStepResult.class);
                if (queryStepResult != null && queryStepResult.getCode() == 1) {
                    updateStep(queryStepResult);
                } else {
                    updateEmptyStep();
                }


            }

            @Override
            public void onFail(String msg) {
                if (!date.equals(queryDate)) return;
                updateEmptyStep();

            }


        });
    }

    /**
     * Placeholders for a day without step data. The chart gets no entries and a fixed scale of
     * 2000.
     */
    private void updateEmptyStep() {
        sv_step.setData(null, 1000 * 2);
        tv_step_value.setText("0");
        tv_goal.setText("0%");
        tv_calc.setText("0");
        tv_distance.setText("0");
    }

    /**
     * Sums steps, calories and distance over all returned entries, and finds the largest single
     * entry for the chart scale. A null or empty list resets the panel.
     */
    private void updateStep(QueryStepResult queryStepResult) {
        List<StepBean2> stepBeanList2 = queryStepResult.getData();
        if (stepBeanList2 != null && stepBeanList2.size() > 0) {
            int step = 0;
            int calc = 0;
            int distance = 0;
            int maxStep = 0;
            for (StepBean2 stepBean2 : stepBeanList2) {
                step += stepBean2.getStep();
                calc += stepBean2.getCaloric();
                distance += stepBean2.getDistance();
                maxStep = Math.max(maxStep, stepBean2.getStep());
            }
            // Rounds up to the next thousand strictly above the maximum. For example, 2350 becomes
            // 3000, and an exact 2000 also becomes 3000.
            maxStep = (maxStep / 1000 + 1) * 1000;
            sv_step.setData(stepBeanList2, maxStep);
            tv_step_value.setText("" + step);
            // The percentage is truncated, not rounded, and can exceed 100. For example, 7450
            // steps with goal 10000 gives 74.5, shown as 74%.
            float per = (float) step / (float) goal;
            per = per * 100;
            int scale = (int) per;
            tv_goal.setText(scale + "%");
            // Both totals are divided by 1000 before formatting. FloatUtil.parseInt and parser1
            // decide the shown precision.
            float temp = calc / 1000.0F;
            tv_calc.setText("" + FloatUtil.parseInt(temp));
            temp = distance / 1000.0F;
            tv_distance.setText("" + FloatUtil.parser1(temp));
        } else {
            updateEmptyStep();
        }
    }

    /**
     * Same stale-reply guard and fallback pattern as queryStep, applied to the sleep panel.
     */
    void querySleep(String uid, String date) {
        HttpUtil.getInstance().querySleep(uid, date, "1", new HttpCallBack() {

            @Override
            public void onNetWorkError() {
                if (!date.equals(queryDate)) return;
                showToast(R.string.app_net_work);
                updateEmptySleep();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (!date.equals(queryDate)) return;
                QuerySleepResult querySleepResult = new Gson().fromJson(result, QuerySleepResult.class);
                if (querySleepResult != null && querySleepResult.getCode() == 1) {
                    updateSleep(querySleepResult);
                } else {
                    updateEmptySleep();
                }

            }

            @Override
            public void onFail(String msg) {
                if (!date.equals(queryDate)) return;
                updateEmptySleep();

            }


        });
    }

    /**
     * Only the first record in the list is shown. Durations are split into hours and minutes with
     * / and %: for example, 135 gives 2 and 15, shown with the hour and minute unit strings.
     */
    private void updateSleep(QuerySleepResult querySleepResult) {
        List<SleepBean2> sleepBeanList = querySleepResult.getData();
        if (sleepBeanList != null && sleepBeanList.size() > 0) {
            SleepBean2 sleepBean = sleepBeanList.get(0);
            // A null first record leaves the sleep views as they were.
            if (sleepBean != null) {
                sv_sleep.setData(sleepBean);
                // Total sleep is the deep duration plus the light duration.
                int sleep = sleepBean.getDeepDuration() + sleepBean.getLightDuration();
                int awakeTime = sleepBean.getDeepDuration();
                int lightTime = sleepBean.getLightDuration();

                int sleepHour = sleep / 60;
                int sleepMin = sleep % 60;
                int awakeHour = awakeTime / 60;
                int awakeMin = awakeTime % 60;
                int lightHour = lightTime / 60;
                int lightMin = lightTime % 60;

                // Fall-asleep and wake-up times arrive in seconds and are scaled to milliseconds
                // for DateUtil.formatHm. The L suffix keeps the product in long range.
                tv_fall_sleep_value.setText(DateUtil.formatHm(sleepBean.getFallAsleeptime() * 1000L));
                tv_wake_up_value.setText(DateUtil.formatHm(sleepBean.getWakeUptime() * 1000L));
                tv_deep.setText(awakeHour + getString(R.string.app_hour_unit2) + awakeMin + getString(R.string.app_min_unit2));
                tv_light.setText(lightHour + getString(R.string.app_hour_unit2) + lightMin + getString(R.string.app_min_unit2));
                tv_wake.setText("" + sleepBean.getWakeUpTimes());
                tv_all_value.setText(sleepHour + getString(R.string.app_hour_unit2) + sleepMin + getString(R.string.app_min_unit2));
                int quality = sleepBean.getQuality();
                // Quality values 2 to 5 have their own strings. Any other value, including 1, 0 or
                // a negative number, falls to app_quality1.
                switch (quality) {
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
                    default:
                        tv_quality_value.setText(R.string.app_quality1);
                        break;
                }

            }

        } else {
            updateEmptySleep();
        }
    }

    /**
     * Placeholders for a day without sleep data: zero times and durations, and app_null in place
     * of a quality.
     */
    private void updateEmptySleep() {
        tv_fall_sleep_value.setText("00:00");
        tv_wake_up_value.setText("00:00");
        sv_sleep.setData(null);
        tv_deep.setText("0" + getString(R.string.app_hour_unit2) + "0" + getString(R.string.app_min_unit2));
        tv_light.setText("0" + getString(R.string.app_hour_unit2) + "0" + getString(R.string.app_min_unit2));
        tv_wake.setText("0");
        tv_all_value.setText("0" + getString(R.string.app_hour_unit2) + "0" + getString(R.string.app_min_unit2));
        tv_quality_value.setText(R.string.app_null);
    }

    /**
     * Same guard and fallback pattern as queryStep. The request's date string is passed on because
     * updateRate needs it to find the day's start.
     */
    void queryRate(String uid, String date) {
        HttpUtil.getInstance().queryRate(uid, date, "1", new HttpCallBack() {

            @Override
            public void onNetWorkError() {
                if (!date.equals(queryDate)) return;
                showToast(R.string.app_net_work);
                updateEmptyRate();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (!date.equals(queryDate)) return;
                QueryRateResult queryRateResult = new Gson().fromJson(result, QueryRateResult.class);
                if (queryRateResult != null && queryRateResult.getCode() == 1) {
                    updateRate(queryRateResult, date);
                } else {
                    updateEmptyRate();
                }


            }

            @Override
            public void onFail(String msg) {
                if (!date.equals(queryDate)) return;
                updateEmptyRate();

            }


        });
    }

    /**
     * Empty heart-rate chart on a fixed axis from 40 to 200, with dashes in all four rate fields.
     */
    private void updateEmptyRate() {
        hrv_rate.setHrbs(null, 200, 40);
        tv_rest_rate.setText("--");
        tv_last_rate.setText("--");
        tv_low_rate.setText("--");
        tv_high_rate.setText("--");
    }

    /**
     * Derives the resting, last, lowest and highest rate from all readings, then averages the
     * readings into ten-minute buckets for the chart. date is the end-of-day timestamp from show,
     * so subtracting 86400 gives the day's start in seconds.
     */
    private void updateRate(QueryRateResult queryRateResult, String date) {
        int tdate = Integer.parseInt(date);
        tdate = tdate - 60 * 60 * 24;
        List<RateBean2> list = queryRateResult.getData();
        // Returning here also keeps Collections.max and min below from throwing on an empty list.
        if (list == null || list.isEmpty()) {
            updateEmptyRate();
            return;
        }
        // readings before 07:00 count as resting rate
        int rest_time = tdate + 7 * 60 * 60;
        // The last element of the list is shown as the latest reading, so the order in which the
        // server returns readings matters.
        RateBean2 lastbean = list.get(list.size() - 1);
        tv_last_rate.setText("" + lastbean.getRate());
        // A boxed array, so Arrays.asList yields a List<Integer> for Collections.max and min. Zero
        // rates are included here, unlike in the buckets.
        Integer[] ints = new Integer[list.size()];
        int rest_rate = 0;
        int rest_count = 0;
        for (int i = 0; i < list.size(); i++) {
            RateBean2 rateBean2 = list.get(i);
            if (rateBean2.getTime() < rest_time) {
                rest_rate += rateBean2.getRate();
                rest_count++;
            }
            ints[i] = rateBean2.getRate();
        }
        if (rest_count > 0) {
            // Integer average: readings of 60, 61 and 63 give 184 / 3 = 61.
            rest_rate = rest_rate / rest_count;
            tv_rest_rate.setText(rest_rate + "");
        } else {
            tv_rest_rate.setText("--");
        }
        int max_rate = Collections.max(Arrays.asList(ints));
        int min_rate = Collections.min(Arrays.asList(ints));
        tv_low_rate.setText(min_rate + "");
        tv_high_rate.setText(max_rate + "");

        // one bucket per 10 minutes of the day
        List<HrStatisticsBean> hrStatisticsBeanList = new ArrayList<>();
        // Bucket i covers seconds tdate + 600*i through tdate + 600*i + 540, inclusive; for i = 6
        // that is tdate + 3600 to tdate + 4140. Only buckets with at least one positive reading
        // are added, each with an integer average, max and min.
        for (int i = 0; i < 144; i++) {
            int itemMin = 10 * i * 60;
            int rinTime = itemMin + tdate;
            int rMaxTime = itemMin + tdate + 9 * 60;
            HrStatisticsBean hrStatisticsBean = new HrStatisticsBean();
            hrStatisticsBean.setTime(rinTime * 1000L);
            int count = 0;
            int maxRate = 0;
            int minRate = 0;
            int avgRate = 0;
            for (RateBean2 rateBean2 : list) {
                if (rateBean2.getTime() >= rinTime && rateBean2.getTime() <= rMaxTime) {
                    float rate = rateBean2.getRate();
                    if (rate > 0) {
                        // The first positive reading seeds both max and min, so the initial zero
                        // never wins the min comparison.
                        if (count == 0) {
                            maxRate = (int) rate;
                            minRate = (int) rate;
                        } else {
                            maxRate = Math.max(maxRate, (int) rate);
                            minRate = Math.min(minRate, (int) rate);
                        }

                        count++;
                        // The compound += casts the sum back to int on each step, so the later
                        // division is an integer division.
                        avgRate += rate;
                    }

                }
            }

            if (count > 0) {
                avgRate = avgRate / count;
                hrStatisticsBean.setAvgHr(avgRate);
                hrStatisticsBean.setMax(maxRate);
                hrStatisticsBean.setMin(minRate);
                Log.i(tag, "hrStatisticsBean = " + hrStatisticsBean.toString());
                hrStatisticsBeanList.add(hrStatisticsBean);
            }
        }


        // Axis bounds are rounded to tens with at least ten of margin. For example, max 87 gives
        // (8 + 2) * 10 = 100, and min 52 gives (5 - 2) * 10 = 30.
        max_rate = (max_rate / 10 + 2) * 10;
        min_rate = (min_rate / 10 - 2) * 10;
        hrv_rate.setHrbs(hrStatisticsBeanList, max_rate, min_rate);
    }

    /**
     * Same guard and fallback pattern as queryStep, applied to the blood-pressure panel; the date
     * string is passed on so updateBp can find the day's start.
     */
    void queryBp(String uid, String date) {
        HttpUtil.getInstance().queryBp(uid, date, "1", new HttpCallBack() {

            @Override
            public void onNetWorkError() {
                if (!date.equals(queryDate)) return;
                showToast(R.string.app_net_work);
                updateEmptyBp();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (!date.equals(queryDate)) return;
                QueryBpResult queryBpResult = new Gson().fromJson(result, QueryBpResult.class);
                if (queryBpResult != null && queryBpResult.getCode() == 1) {
                    updateBp(queryBpResult, date);
                } else {
                    updateEmptyBp();
                }
            }

            @Override
            public void onFail(String msg) {
                if (!date.equals(queryDate)) return;
                updateEmptyBp();
            }


        });
    }

    /**
     * Empty chart on a fixed axis from 40 to 140, with '--/--' placeholders in the three text
     * fields.
     */
    private void updateEmptyBp() {
        bv_bp.setData(null, 140, 40);
        tv_last.setText("--/--");
        tv_low.setText("--/--");
        tv_high.setText("--/--");
    }

    /**
     * Shows the last reading, the reading with the highest systolic value and the one with the
     * lowest diastolic value. It then averages the readings into 24 hourly buckets for the chart;
     * tdate is the day's start, as in updateRate.
     */
    private void updateBp(QueryBpResult queryBpResult, String date) {
        int tdate = Integer.parseInt(date);
        tdate = tdate - 60 * 60 * 24;
        List<BpBean2> list = queryBpResult.getData();
        if (list == null || list.isEmpty()) {
            updateEmptyBp();
            return;
        }
        BpBean2 lastBean = list.get(list.size() - 1);
        tv_last.setText(lastBean.getSystolicBP() + "/" + lastBean.getDiastolicBP());

        int max = 0;
        int min = 0;
        int maxIndex = 0;
        int minIndex = 0;

        for (int i = 0; i < list.size(); i++) {
            BpBean2 bpBean2 = list.get(i);
            int systolicBP = bpBean2.getSystolicBP();
            int diastolicBP = bpBean2.getDiastolicBP();
            // 0 means "not yet set", so the first reading seeds both max and min. Because the
            // comparisons are strict, a tie keeps the earlier index.
            if (max == 0 || systolicBP > max) {
                max = systolicBP;
                maxIndex = i;
            }
            if (min == 0 || diastolicBP < min) {
                min = diastolicBP;
                minIndex=i;
            }
        }
        BpBean2 maxbean = list.get(maxIndex);
        BpBean2 minbean = list.get(minIndex);
        // Both fields show full readings: the highest systolic value with its own diastolic, and
        // the lowest diastolic value with its own systolic.
        tv_high.setText(maxbean.getSystolicBP() + "/" + maxbean.getDiastolicBP());
        tv_low.setText(minbean.getSystolicBP() + "/" + minbean.getDiastolicBP());
        // one bucket per hour of the day
        List<BpStatisticsBean> bpStatisticsBeanList = new ArrayList<>();
        // Bucket i covers tdate + 3600*i through tdate + 3600*i + 3540, inclusive. Unlike the
        // heart-rate chart, every hour is added, so the list always has 24 entries; hours without
        // readings carry only their time.
        for (int i = 0; i < 24; i++) {
            int itemMin = 1 * i * 60 * 60;
            int rinTime = itemMin + tdate;
            int rMaxTime = itemMin + tdate + 59 * 60;
            BpStatisticsBean bpStatisticsBean = new BpStatisticsBean();
            bpStatisticsBean.setTime(rinTime * 1000L);
            int count = 0;
            int avgdbp = 0;
            int avgsbp = 0;
            for (BpBean2 bpBean2 : list) {
                if (bpBean2.getTime() >= rinTime && bpBean2.getTime() <= rMaxTime) {
                    avgsbp += bpBean2.getSystolicBP();
                    avgdbp += bpBean2.getDiastolicBP();
                    count++;
                }
            }

            if (count > 0) {
                avgdbp = avgdbp / count;
                avgsbp = avgsbp / count;
                bpStatisticsBean.setAvgDBP(avgdbp);
                bpStatisticsBean.setAvgSBP(avgsbp);
                Log.i(tag, "hrStatisticsBean = " + bpStatisticsBean.toString());
                bpStatisticsBeanList.add(bpStatisticsBean);
            } else {
                bpStatisticsBeanList.add(bpStatisticsBean);
            }
        }


        Log.i(tag, "max = " + max + "min = " + min);
        // Same rounding as for heart rate: a systolic max of 134 gives 150, and a diastolic min of
        // 72 gives 50.
        max = (max / 10 + 2) * 10;
        min = (min / 10 - 2) * 10;
        bv_bp.setData(bpStatisticsBeanList, max, min);
    }

    /**
     * The first call builds the dialog, fills the wheels and wires the listeners. Later calls
     * reuse the dialog, reselect the passed values and run yearSelectListener to rebuild the month
     * and day lists.
     */
    private void showCandlarDialog(String year, String month, String day) {
        if (candlarDialog == null) {
            candlarDialog = new FullDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.view_candlar, null);
            View overlayView = view.findViewById(R.id.view);
            Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
            Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
            spv_year = (SlidePickerView) view.findViewById(R.id.spv_year);
            spv_month = (SlidePickerView) view.findViewById(R.id.spv_month);
            spv_day = (SlidePickerView) view.findViewById(R.id.spv_day);

            List<String> yearList = new ArrayList<>();
            // Years run from 1920 to the current year inclusive, so no future year can be picked.
            for (int i = 1920; i <= CalendarUtils.getCurYear(); i++) {
                yearList.add(i + "");
            }
            spv_year.setData(yearList);
            List<String> monthList = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                if (i < 10) {
                    monthList.add("0" + i);
                } else {
                    monthList.add("" + i);
                }
            }
            spv_month.setData(monthList);
            // The initial day wheel is sized to the passed year and month. The blocks below may
            // replace it once today's limit is applied.
            int maxDay = CalendarUtils.getDay(year, month);
            List<String> dayList = new ArrayList<>();
            for (int i = 1; i <= maxDay; i++) {
                if (i < 10) {
                    dayList.add("0" + i);
                } else {
                    dayList.add(i + "");
                }
            }
            spv_day.setData(dayList);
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

            // in the current year, months and days are limited to today
            long curTime = DateUtil.getCurTime();
            int curYear = DateUtil.getYear(curTime);
            int curMonth = DateUtil.getMonth(curTime);
            int curDay = DateUtil.getDay(curTime);
            // Example: if today is day 14 of month 05 and the current year is chosen, the month
            // wheel holds 01 to 05, and for month 05 the day wheel holds 01 to 14.
            if (CalendarUtils.parseInt(selectYear) == curYear) {
                List<String> list = new ArrayList<>();
                for (int i = 1; i <= curMonth; i++) {
                    if (i < 10) {
                        list.add("0" + i);
                    } else {
                        list.add("" + i);
                    }
                }
                spv_month.setData(list);
                int intM = CalendarUtils.parseInt(selectMonth);
                // intM keeps the value read before this reset. A month past today's therefore
                // takes the else branch below with selectMonth now '01', and gets that month's
                // full length.
                if (intM > curMonth) {
                    selectMonth = "01";
                }
                spv_month.setSelected(selectMonth);
                if (intM == curMonth) {
                    List<String> daylist = new ArrayList<>();
                    for (int i = 1; i <= curDay; i++) {
                        if (i < 10) {
                            daylist.add("0" + i);
                        } else {
                            daylist.add(i + "");
                        }
                    }
                    spv_day.setData(daylist);
                    int intD = CalendarUtils.parseInt(selectDay);
                    if (intD > curDay) {
                        selectDay = "01";
                    }
                    spv_day.setSelected(selectDay);
                } else {
                    int max_Day = CalendarUtils.getDay(selectYear, selectMonth);
                    List<String> daylist = new ArrayList<>();
                    for (int i = 1; i <= max_Day; i++) {
                        if (i < 10) {
                            daylist.add("0" + i);
                        } else {
                            daylist.add(i + "");
                        }
                    }
                    spv_day.setData(daylist);
                    int intD = CalendarUtils.parseInt(selectDay);
                    // A day beyond the month's length, such as 31 in a 30-day month, falls back to
                    // 01.
                    if (intD > max_Day) {
                        selectDay = "01";
                    }
                    spv_day.setSelected(selectDay);

                }

            } else {

                // Any other year keeps the full 12-month list set earlier and gets a day list
                // sized to the selected month.
                int max_Day = CalendarUtils.getDay(selectYear, selectMonth);
                List<String> daylist = new ArrayList<>();
                for (int i = 1; i <= max_Day; i++) {
                    if (i < 10) {
                        daylist.add("0" + i);
                    } else {
                        daylist.add(i + "");
                    }
                }
                spv_day.setData(daylist);
                int intD = CalendarUtils.parseInt(selectDay);
                if (intD > maxDay) {
                    selectDay = "01";
                }
                spv_day.setSelected(selectDay);

            }


            // On a year change within the current year, months stop at today's month and days at
            // today's day. In any other year all 12 months return and days follow the month's
            // length. Whenever a selection no longer fits, it resets to '01'.
            spv_year.setOnSelectListener(yearSelectListener = new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectYear = text;
                    long curTime = DateUtil.getCurTime();
                    int curYear = DateUtil.getYear(curTime);
                    int curMonth = DateUtil.getMonth(curTime);
                    int curDay = DateUtil.getDay(curTime);
                    if (CalendarUtils.parseInt(selectYear) == curYear) {
                        List<String> list = new ArrayList<>();
                        for (int i = 1; i <= curMonth; i++) {
                            if (i < 10) {
                                list.add("0" + i);
                            } else {
                                list.add("" + i);
                            }
                        }
                        spv_month.setData(list);
                        int intM = CalendarUtils.parseInt(selectMonth);
                        if (intM > curMonth) {
                            selectMonth = "01";
                        }
                        spv_month.setSelected(selectMonth);

                        // The last selectable day: today's day when the chosen month is the
                        // current one, otherwise the month's length from CalendarUtils.getDay.
                        int lastDay = CalendarUtils.parseInt(selectMonth) == curMonth ? curDay : CalendarUtils.getDay(selectYear, selectMonth);
                        List<String> daylist = new ArrayList<>();
                        for (int i = 1; i <= lastDay; i++) {
                            if (i < 10) {
                                daylist.add("0" + i);
                            } else {
                                daylist.add(i + "");
                            }
                        }
                        spv_day.setData(daylist);
                        int intD = CalendarUtils.parseInt(selectDay);
                        if (intD > lastDay) {
                            selectDay = "01";
                        }
                        spv_day.setSelected(selectDay);
                    } else {
                        List<String> list = new ArrayList<>();
                        for (int i = 1; i <= 12; i++) {
                            if (i < 10) {
                                list.add("0" + i);
                            } else {
                                list.add("" + i);
                            }
                        }
                        spv_month.setData(list);
                        spv_month.setSelected(selectMonth);
                        int max_Day = CalendarUtils.getDay(selectYear, selectMonth);
                        List<String> daylist = new ArrayList<>();
                        for (int i = 1; i <= max_Day; i++) {
                            if (i < 10) {
                                daylist.add("0" + i);
                            } else {
                                daylist.add(i + "");
                            }
                        }
                        spv_day.setData(daylist);
                        int intD = CalendarUtils.parseInt(selectDay);
                        if (intD > max_Day) {
                            selectDay = "01";
                        }
                        spv_day.setSelected(selectDay);
                    }
                }

                @Override
                public void onScroll(boolean show, String text) {

                }
            });

            // A month change only rebuilds the day wheel, using today's day as the limit when both
            // the year and the month are the current ones.
            spv_month.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectMonth = text;
                    long curTime = DateUtil.getCurTime();
                    int curYear = DateUtil.getYear(curTime);
                    int curMonth = DateUtil.getMonth(curTime);
                    int curDay = DateUtil.getDay(curTime);
                    if (CalendarUtils.parseInt(selectYear) == curYear) {
                        if (CalendarUtils.parseInt(selectMonth) == curMonth) {
                            List<String> daylist = new ArrayList<>();
                            for (int i = 1; i <= curDay; i++) {
                                if (i < 10) {
                                    daylist.add("0" + i);
                                } else {
                                    daylist.add(i + "");
                                }
                            }
                            spv_day.setData(daylist);
                            int intD = CalendarUtils.parseInt(selectDay);
                            if (intD > curDay) {
                                selectDay = "01";
                            }
                            spv_day.setSelected(selectDay);
                        } else {
                            int maxDay = CalendarUtils.getDay(selectYear, selectMonth);
                            List<String> dayList = new ArrayList<>();
                            for (int i = 1; i <= maxDay; i++) {
                                if (i < 10) {
                                    dayList.add("0" + i);
                                } else {
                                    dayList.add(i + "");
                                }
                            }
                            spv_day.setData(dayList);
                            int intD = CalendarUtils.parseInt(selectDay);
                            if (intD > maxDay) {
                                selectDay = "01";
                            }
                            spv_day.setSelected(selectDay);
                        }
                    } else {
                        int maxDay = CalendarUtils.getDay(selectYear, selectMonth);
                        List<String> dayList = new ArrayList<>();
                        for (int i = 1; i <= maxDay; i++) {
                            if (i < 10) {
                                dayList.add("0" + i);
                            } else {
                                dayList.add(i + "");
                            }
                        }
                        spv_day.setData(dayList);
                        int intD = CalendarUtils.parseInt(selectDay);
                        if (intD > maxDay) {
                            selectDay = "01";
                        }
                        spv_day.setSelected(selectDay);

                    }
                }

                public void onScroll(boolean show, String text) {

                }
            });

            // A day change only records the text; nothing is applied until the confirm button is
            // tapped.
            spv_day.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectDay = text;
                }

                @Override
                public void onScroll(boolean show, String text) {

                }
            });
            // The overlay and cancel listeners only dismiss the dialog and leave date untouched.
            // The confirm listener applies the selection and reloads.
            overlayView.setOnClickListener(new OverlayClickListener(this));
            btn_cancel.setOnClickListener(new CancelClickListener(this));
            btn_sure.setOnClickListener(new SureClickListener(this));

            candlarDialog.setContentView(view);
            // Taps outside the content do not close the dialog.
            candlarDialog.setCanceledOnTouchOutside(false);
            candlarDialog.show();
        } else {
            // Reused dialog: the wheels still hold their previous lists, so the values are
            // reselected first. Empty parts fall back to fixed strings.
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

            // Called by hand so the month and day lists and their clamped selections match
            // selectYear before the dialog reappears.
            yearSelectListener.onSelect(selectYear);
            candlarDialog.show();
        }


    }

    /**
     * Picker state read by SureClickListener. showCandlarDialog and the wheel listeners keep it in
     * step with the wheels.
     */
    String selectYear, selectMonth, selectDay;

    /**
     * Called by the overlay, cancel and confirm listeners. It does nothing before the dialog is
     * first built.
     */
    final void dismissCandlarDialog() {
        if (candlarDialog != null) {
            candlarDialog.dismiss();
        }
    }
}
