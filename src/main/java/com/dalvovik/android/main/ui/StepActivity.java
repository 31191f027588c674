/*
 * Shows one day's step count, calories, distance and progress toward the user's goals, with a
 * chart of that day's entries and two medal panels, and lets the user move between days. onCreate
 * reads an optional today-adjust packet from the launch extras and the user's goals, then show()
 * renders the day held in the date string. The arrows, the date label and the picker dialog all
 * change that string and call show() again. The picker dialog is built on first use and then
 * reused; its three pickers share the selectYear, selectMonth and selectDay fields. The year and
 * month listeners trim the lists below them so that no day after today can be picked. Stored
 * StepInfo rows for the chosen day supply every figure, except that the packet's values replace
 * today's totals when it is present.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.main.model.StepInfo;
import com.dalvovik.android.main.model.StepInfo_Table;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.util.CalendarUtils;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.util.FloatUtil;
import com.dalvovik.android.widget.FullDialog;
import com.dalvovik.android.widget.SlidePickerView;
import com.dalvovik.android.widget.StepView;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerTodayAdjustPacket;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class StepActivity extends BaseActivity {
    private String tag = "StepActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.iv_left)
    ImageButton ib_left;
    @BindView(R.id.iv_right)
    ImageButton ib_right;

    String date;
    @BindView(R.id.sv_step)
    StepView sv_step;
    @BindView(R.id.tv_step)
    TextView tv_step;
    @BindView(R.id.tv_goal)
    TextView tv_goal;
    @BindView(R.id.tv_step_des)
    TextView tv_step_des;
    @BindView(R.id.tv_calc)
    TextView tv_calc;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.rl_medal)
    RelativeLayout rl_medal;
    @BindView(R.id.rl_medal2)
    RelativeLayout rl_medal2;

    /**
     * Built on the first showCandlarDialog call and kept for later ones, so the pickers and their
     * listeners are created only once; its null check there decides between building and reusing.
     */
    private Dialog candlarDialog;
    private SlidePickerView spv_year;
    private SlidePickerView spv_month;
    private SlidePickerView spv_day;
    /**
     * Kept so a reopened dialog can run the year logic again on the re-selected values, rebuilding
     * and clamping the month and day lists without a real scroll.
     */
    private SlidePickerView.onSelectListener yearSelectListener;

    /**
     * Defaults used only when DataManager has no user info. goal is in steps; calcGoal is compared
     * in show() against calorie totals that are stored 1000 times finer.
     */
    int goal = 10000;
    int calcGoal = 800;
    /**
     * Stays null when the activity starts without it; show() reads it only for the current day.
     */
    ApplicationLayerTodayAdjustPacket todayAdjustPacket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);
        ButterKnife.bind(this);
        // getData must run before initData because initData calls show(), which reads the packet;
        // bind must come first because initData touches the bound views.
        getData();
        initData();
    }

    /**
     * Each level is null-checked, so a launch with no extras, or without the todayAdjustPacket
     * key, leaves the packet null instead of failing.
     */
    private void getData() {
        Intent intent = getIntent();
        if(intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                todayAdjustPacket = bundle.getParcelable("todayAdjustPacket");
            }
        }
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new StepActivityBackListener(this));
        // Always opens on today. date stays a "-" separated year, month, day string, which onClick
        // splits and StepActivitySureListener rebuilds.
        date = DateUtil.getTodayDate();
        // Goals are read only here, so a later change to them takes effect only when the activity
        // is created again.
        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        if(userInfo != null) {
            goal = userInfo.getStepGoal();
            calcGoal = userInfo.getCalcGoal();
        }
        show(date);
    }

    /**
     * One handler for the four bound views, chosen by view id; any other id falls to default and
     * does nothing.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.rl_step_data, R.id.tv_date})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Moves one day back and redraws. The back arrow has no lower bound, unlike the
                // right arrow, which show() disables once the date reaches today.
                date = DateUtil.getDateByDate(date, -1);
                show(date);
                break;
            case R.id.iv_right:
                // Reachable only while show() has left the right arrow enabled, that is, before
                // today.
                date = DateUtil.getDateByDate(date, 1);
                show(date);
                break;
            case R.id.tv_date:
                // Relies on the three-part form of date; fewer parts would throw
                // ArrayIndexOutOfBoundsException. The parts become the picker's starting
                // selection.
                String[] ymd=date.split("-");
                showCandlarDialog(ymd[0], ymd[1], ymd[2]);
                break;
            case R.id.rl_step_data:
                toData();
                break;
            default:
                break;
        }
    }

    void show(String d) {
        tv_date.setText(d);
        // Today and d both go through DateUtil.getDate, the same division by 1000 and the same int
        // cast, so they compare on one scale. day is also the value matched against the StepInfo
        // date column below.
        int cday = (int) (DateUtil.getDate(DateUtil.getTodayDate()) / 1000f);
        int day = (int) (DateUtil.getDate(d) / 1000f);
        // On or after today the right arrow is disabled and gets the disabled icon, which stops
        // forward navigation at today.
        if(day >= cday) {
            ib_right.setEnabled(false);
            ib_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_right_disable));
        } else {
            ib_right.setEnabled(true);
            ib_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_right_enable));
        }

        // Every StepInfo row stored for this day. The rows are summed into the day's totals, and
        // the list itself feeds the chart.
        List<StepInfo> list = SQLite.select().from(StepInfo.class).where(StepInfo_Table.date.is(day)).queryList();
        if(list!=null && list.size()>0) {
            int step = 0;
            int calcCount = 0;
            int distanceCount=0;
            int interval = 0;
            for(StepInfo info:list) {
                step = step + info.getStep();
                calcCount = calcCount + info.getCaloric();
                distanceCount = distanceCount + info.getDistance();
                // interval holds the largest single-row step count, not the total; it only sets
                // the chart scale.
                interval = Math.max(interval, info.getStep());
            }
            // Rounds the largest row up to the next whole thousand, always strictly above it: a
            // max of 2350 gives 2 + 1 = 3, so 3000; a max of exactly 3000 gives 4000; a max of 0
            // gives 1000.
            interval = (interval / 1000) + 1;
            interval = interval * 1000;
            sv_step.setData(list, interval);
            // For today, the packet's counts replace the summed rows while the chart keeps the
            // stored rows. This runs only when at least one row exists for today; with none, the
            // zero branch below is taken even if a packet is present.
            if(day == cday && todayAdjustPacket != null) {
                if(todayAdjustPacket != null) {
                    step = todayAdjustPacket.getStepCount();
                    calcCount = todayAdjustPacket.getCaloryCount();
                    distanceCount = todayAdjustPacket.getDistanceCount();
                }
            }
            Log.i(tag, "calcCount = "+calcCount+"calcGoal = "+calcGoal);
            tv_step.setText(step + "");
            // Whole percent of the step goal, truncated: 7500 of 10000 gives 75, and 12000 gives
            // 120. With a goal of 0 the float division is infinite, or NaN for 0 steps, and the
            // cast gives Integer.MAX_VALUE or 0.
            int progress = (int) ((step * 1f / goal) * 100);

            // Calorie totals are 1000 times finer than calcGoal, so the goal is scaled up before
            // dividing: 400000 against a goal of 800 is 400000 / 800000 = 0.5, shown as 50.
            int pp = (int) ((calcCount/1f/(calcGoal*1000f)) * 100);
            tv_goal.setText(progress + "%");
            // Both totals are divided by 1000 for display and then formatted by FloatUtil.
            tv_calc.setText(FloatUtil.parseInt(calcCount/1000.0f) + "");
            tv_distance.setText(""+ FloatUtil.parser1(distanceCount/1000.0f));
            Log.i(tag, "calcPro= "+ pp);
            // rl_medal follows the step goal and rl_medal2 the calorie goal, and each outcome has
            // its own description string. The both-met case must be tested first, because either
            // single test would also match it.
            if(progress>=100 && pp>=100) {
                tv_step_des.setText(R.string.app_step_hint2);
                rl_medal.setVisibility(View.VISIBLE);
                rl_medal2.setVisibility(View.VISIBLE);
            } else if(progress >= 100) {
                tv_step_des.setText(R.string.app_step_des);
                rl_medal.setVisibility(View.VISIBLE);
                rl_medal2.setVisibility(View.GONE);
            } else if(pp>=100) {
                tv_step_des.setText(R.string.app_step_hint1);
                rl_medal.setVisibility(View.GONE);
                rl_medal2.setVisibility(View.VISIBLE);
            } else {
                tv_step_des.setText(R.string.app_step_hint3);
                rl_medal.setVisibility(View.GONE);
                rl_medal2.setVisibility(View.GONE);
            }
        }else{
            // No rows for the day: every figure resets to zero and the chart gets a null list with
            // a fixed 2000 scale, so values from the previously shown day do not linger.
            rl_medal.setVisibility(View.GONE);
            rl_medal2.setVisibility(View.GONE);
            sv_step.setData(null, 2000);
            tv_step.setText("0");
            tv_goal.setText("0%");
            tv_calc.setText("0");
            tv_distance.setText("0");
            tv_step_des.setText(R.string.app_step_hint3);
        }
    }
        /**
         * Picker state. The dialog and the pickers write it, and the confirm button in
         * StepActivitySureListener reads it to build the new date.
         */
        String selectYear;
        String selectMonth;
        String selectDay;

        /**
         * The arguments are the parts split from date. The first call builds the dialog, fills the
         * pickers and attaches the listeners; later calls reuse all of that.
         */
        private void showCandlarDialog(String year, String month, String day) {
            if (candlarDialog == null) {
                candlarDialog = new FullDialog(this);
                View view = LayoutInflater.from(this)
                        .inflate(R.layout.view_candlar, null);
                View v = view.findViewById(R.id.view);
                Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
                Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
                spv_year = (SlidePickerView) view.findViewById(R.id.spv_year);
                spv_month = (SlidePickerView) view.findViewById(R.id.spv_month);
                spv_day = (SlidePickerView) view.findViewById(R.id.spv_day);

                // Years run from 1920 through the current year, so no later year is offered.
                List<String> listYear = new ArrayList<>();
                for(int i=1920;i<=CalendarUtils.getCurYear();i++)
                {
                    listYear.add(""+i);
                }
                spv_year.setData(listYear);

                List<String> listMonth = new ArrayList<>();
                for (int i = 1; i <= 12; i++) {
                    // Months and days are zero-padded to two digits, giving them the same text as
                    // the parts split from date, such as 05.
                    if(i < 10) {
                        listMonth.add("0" + i);
                    } else {
                        listMonth.add("" + i);
                    }
                }
                spv_month.setData(listMonth);

                // The starting day count comes from CalendarUtils.getDay for the passed year and
                // month. curDay is used again as the fallback limit in the other-year branch
                // below.
                int curDay = CalendarUtils.getDay(year, month);
                List<String> listDay = new ArrayList<>();
                for(int i=1;i<=curDay;i++)
                {
                    if(i<10){
                        listDay.add("0"+ i);
                    }else{
                        listDay.add(""+ i);
                    }
                }
                spv_day.setData(listDay);

                // Each non-empty part becomes both the picker's selection and the shared field
                // that the listeners and the confirm button later read.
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

                long curT = DateUtil.getCurTime();
                int cy = DateUtil.getYear(curT);
                int cm = DateUtil.getMonth(curT);
                int cd = DateUtil.getDay(curT);

                // In the current year the months stop at the current month, and a selected month
                // past it resets to 01. sm keeps the month as passed, so after such a reset it is
                // still above cm and the days come from the month-length branch.
                if(CalendarUtils.parseInt(selectYear) == cy) {
                    List<String> array = new ArrayList<>();
                    for(int i=1;i<=cm;i++)
                    {
                        if(i<10){
                            array.add("0"+ i);
                        }else{
                            array.add(""+ i);
                        }
                    }
                    spv_month.setData(array);
                    int sm = CalendarUtils.parseInt(selectMonth);
                    if(sm > cm) {
                        selectMonth = "01";
                    }
                    spv_month.setSelected(selectMonth);
                    // Only the current month is cut at today's day: if today is the 14th, the days
                    // run 01 to 14 and a selected 20 falls back to 01.
                    if(sm == cm) {
                        List<String> array1 = new ArrayList<>();
                        for(int i=1;i<=cd;i++)
                        {
                            if(i<10){
                                array1.add("0"+ i);
                            }else{
                                array1.add(""+ i);
                            }
                        }
                        spv_day.setData(array1);
                        if(CalendarUtils.parseInt(selectDay) > cd) {
                            selectDay = "01";
                        }
                        spv_day.setSelected(selectDay);
                    } else {
                        // An earlier month of the current year gets its full length from
                        // CalendarUtils.getDay, and a day past that length falls back to 01.
                        int m = CalendarUtils.getDay(selectYear, selectMonth);
                        List<String> array1 = new ArrayList<>();
                        for(int i=1;i<=m;i++)
                        {
                            if(i<10){
                                array1.add("0"+ i);
                            }else{
                                array1.add(""+ i);
                            }
                        }
                        spv_day.setData(array1);
                        if(CalendarUtils.parseInt(selectDay) > m) {
                            selectDay = "01";
                        }
                        spv_day.setSelected(selectDay);
                    }
                }else{
                    // Other years offer the full length of the selected month.
                    int m = CalendarUtils.getDay(selectYear, selectMonth);
                    List<String> array1 = new ArrayList<>();
                    for(int i=1;i<=m;i++)
                    {
                        if(i<10){
                            array1.add("0"+ i);
                        }else{
                            array1.add(""+ i);
                        }
                    }
                    spv_day.setData(array1);
                    if(CalendarUtils.parseInt(selectDay) > curDay) {
                        selectDay = "01";
                    }
                    spv_day.setSelected(selectDay);
                }

                // A year change clamps the month first and then the day, because the day limit
                // depends on the month just settled. In the current year the months end at cm, and
                // in the current month the days end at cd. Any other year gets all 12 months back,
                // with days following the month length.
                spv_year.setOnSelectListener(yearSelectListener = new SlidePickerView.onSelectListener() {
                    @Override
                    public void onSelect(String text) {
                        selectYear = text;
                        long curT = DateUtil.getCurTime();
                        int cy = DateUtil.getYear(curT);
                        int cm = DateUtil.getMonth(curT);
                        int cd = DateUtil.getDay(curT);
                        if(CalendarUtils.parseInt(selectYear) == cy) {
                            List<String> array = new ArrayList<>();
                            for(int i=1;i<=cm;i++)
                            {
                                if(i<10){
                                    array.add("0"+i);
                                }else{
                                    array.add(""+i);
                                }
                            }
                            spv_month.setData(array);
                            // selectMonth may be reset here before it is used for the day limit,
                            // so a reset month of 01 gets its own length.
                            if(CalendarUtils.parseInt(selectMonth) > cm) {
                                selectMonth = "01";
                            }
                            spv_month.setSelected(selectMonth);
                            // The day limit is today's day when the current month is selected, and
                            // the month's length otherwise; for example, with today the 14th and
                            // the current month selected, the days stop at 14.
                            int dayLimit = CalendarUtils.parseInt(selectMonth) == cm ? cd : CalendarUtils.getDay(selectYear, selectMonth);
                            List<String> array1 = new ArrayList<>();
                            for(int i=1;i<=dayLimit;i++)
                            {
                                if(i<10){
                                    array1.add("0"+i);
                                }else{
                                    array1.add(""+i);
                                }
                            }
                            spv_day.setData(array1);
                            if(CalendarUtils.parseInt(selectDay) > dayLimit) {
                                selectDay = "01";
                            }
                            spv_day.setSelected(selectDay);
                        }else{
                            List<String> array = new ArrayList<>();
                            for(int i=1;i<=12;i++)
                            {
                                if(i<10){
                                    array.add("0"+i);
                                }else{
                                    array.add(""+i);
                                }
                            }
                            spv_month.setData(array);
                            // In other years the previous month stays selected, since every month
                            // is available again.
                            spv_month.setSelected(selectMonth);

                            int m = CalendarUtils.getDay(selectYear, selectMonth);

                            List<String> array1 = new ArrayList<>();
                            for(int i=1;i<=m;i++)
                            {
                                if(i<10){
                                    array1.add("0"+i);
                                }else{
                                    array1.add(""+i);
                                }
                            }
                            spv_day.setData(array1);
                            if(CalendarUtils.parseInt(selectDay) > m) {
                                selectDay = "01";
                            }
                            spv_day.setSelected(selectDay);
                        }
                    }

                    @Override
                    public void onScroll(boolean isScrolling, String s) {
                    }
                });
                // A month change rebuilds only the day list. Today's day caps it in the current
                // month of the current year, any other month uses its full length, and a selected
                // day past the cap resets to 01.
                spv_month.setOnSelectListener(new SlidePickerView.onSelectListener() {
                    @Override
                    public void onSelect(String text) {
                        selectMonth = text;

                        long curT = DateUtil.getCurTime();
                        int cy = DateUtil.getYear(curT);
                        int cm = DateUtil.getMonth(curT);
                        int cd = DateUtil.getDay(curT);
                        if(CalendarUtils.parseInt(selectYear) == cy) {
                            if(CalendarUtils.parseInt(selectMonth) == cm) {
                                List<String> array1 = new ArrayList<>();
                                for(int i=1;i<=cd;i++)
                                {
                                    if(i<10){
                                        array1.add("0"+i);
                                    }else{
                                        array1.add(""+i);
                                    }
                                }
                                spv_day.setData(array1);
                                if(CalendarUtils.parseInt(selectDay) > cd) {
                                    selectDay = "01";
                                }
                                spv_day.setSelected(selectDay);
                            }else {
                                int m = CalendarUtils.getDay(selectYear, selectMonth);

                                List<String> array1 = new ArrayList<>();
                                for(int i=1;i<=m;i++)
                                {
                                    if(i<10){
                                        array1.add("0"+i);
                                    }else{
                                        array1.add(""+i);
                                    }
                                }
                                spv_day.setData(array1);
                                if(CalendarUtils.parseInt(selectDay) > m) {
                                    selectDay = "01";
                                }
                                spv_day.setSelected(selectDay);
                            }
                        } else {
                            int m = CalendarUtils.getDay(selectYear, selectMonth);

                            List<String> array1 = new ArrayList<>();
                            for(int i=1;i<=m;i++)
                            {
                                if(i<10){
                                    array1.add("0"+i);
                                }else{
                                    array1.add(""+i);
                                }
                            }
                            spv_day.setData(array1);
                            if(CalendarUtils.parseInt(selectDay) > m) {
                                selectDay = "01";
                            }
                            spv_day.setSelected(selectDay);
                        }
                    }

                    @Override
                    public void onScroll(boolean isScrolling, String s) {
                    }
                });
                // A day change only records the text, because the year and month listeners have
                // already bounded the day list.
                spv_day.setOnSelectListener(new SlidePickerView.onSelectListener() {
                    @Override
                    public void onSelect(String text) {
                        selectDay = text;
                    }

                    @Override
                    public void onScroll(boolean isScrolling, String s) {
                    }
                });

                // The outer view, Cancel and Sure each get their own listener object, each
                // constructed with this activity.
                v.setOnClickListener(new StepActivityDialogRootListener(this));

                btn_cancel.setOnClickListener(new StepActivityCancelListener(this));

                btn_sure.setOnClickListener(new StepActivitySureListener(this));
                candlarDialog.setContentView(view);
                // Taps outside the content do not close the dialog; closing is left to the
                // listeners set above.
                candlarDialog.setCanceledOnTouchOutside(false);
                candlarDialog.show();
            } else {
                // Reopening re-selects the given parts, then rebuilds the lists for them as a new
                // year does. Empty parts fall back to fixed picks.
                if(!year.isEmpty()) {
                    spv_year.setSelected(year);
                    selectYear = year;
                } else {
                    spv_year.setSelected("2015");
                    selectYear = "2015";
                }
                if(!month.isEmpty()) {
                    spv_month.setSelected(month);
                    selectMonth = month;
                } else {
                    spv_month.setSelected("3");
                    selectMonth = "3";
                }
                if(!day.isEmpty()) {
                    spv_day.setSelected(day);
                    selectDay = day;
                } else {
                    spv_day.setSelected("30");
                    selectDay = "30";
                }
                // Replays the year selection so the month and day lists are rebuilt and clamped
                // for the re-selected values, as on first setup.
                yearSelectListener.onSelect(selectYear);
                candlarDialog.show();
            }
        }

        /**
         * Does nothing when the dialog was never built.
         */
        final void dismissCandlarDialog()
        {
            if(candlarDialog != null)
                candlarDialog.dismiss();
        }
        /**
         * Opens StepDataActivity with no extras, so the date shown here is not passed along.
         */
        void toData() {
            startActivity(new Intent(StepActivity.this, StepDataActivity.class));
        }

        @Override
        protected void onDestroy() {
            // Dismisses the dialog before the activity is torn down, so its window does not
            // outlive the activity.
            dismissCandlarDialog();
            super.onDestroy();
        }
}
