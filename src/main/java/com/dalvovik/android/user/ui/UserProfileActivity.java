/*
 * Shows and edits the signed-in user's profile: gender, birth date, height, weight, daily step
 * goal and calorie goal. The values come from the UserInfo held by DataManager and appear in six
 * text rows. Tapping a row opens a full-screen FullDialog with SlidePickerView wheels. Each dialog
 * is built on first use, kept in a field and reused, and only its Sure button copies the wheel's
 * pick from a select* field into the working value and its row. Saving, from the Save button or
 * the Back key, writes every working value into UserInfo and then starts two uploads; the activity
 * finishes from the second upload's callbacks, while the toolbar arrow closes at once without
 * saving.
 */
package com.dalvovik.android.user.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.network.BaseResult;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.util.CalendarUtils;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.widget.FullDialog;
import com.dalvovik.android.widget.SlidePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户画像
 */

public class UserProfileActivity extends BaseActivity {

    private String tag = "UserProfileActivity";

    /**
     * Each dialog stays null until its show method first builds it, and is then reused with its
     * wheels and listeners intact; the one named dialog holds the step-goal picker.
     */
    private Dialog genderDialog;
    private Dialog candlarDialog;
    private Dialog heightDialog;
    private Dialog weightDialog;
    private Dialog dialog;
    private Dialog kcalDialog;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_gender) TextView tv_gender;
    @BindView(R.id.tv_birthday) TextView tv_birthday;
    @BindView(R.id.tv_height) TextView tv_height;
    @BindView(R.id.tv_weight) TextView tv_weight;
    @BindView(R.id.tv_step_value) TextView tv_step_value;
    @BindView(R.id.tv_calc_value) TextView tv_calc_value;

    /**
     * Wheel views taken from the dialog layouts when each dialog is built; they stay null until
     * then, so the show methods use them only after their build branch has run.
     */
    private SlidePickerView spv_gender;

    private SlidePickerView spv_year;
    private SlidePickerView spv_month;
    private SlidePickerView spv_day;
    /**
     * Kept so that reopening the date dialog can run the year logic again and rebuild the month
     * and day lists for the new selection.
     */
    private SlidePickerView.onSelectListener yearSelectListener;
    private SlidePickerView spv_height;
    private SlidePickerView spv_height2;
    private SlidePickerView spv_weight;
    private SlidePickerView spv_weight2;
    private SlidePickerView spv_kcal;

    private SlidePickerView spv_step;

    /**
     * birthDay, height, weight, targetStep, targetKcal and isMale are the working values that the
     * rows show and save() writes; the select* fields hold the wheel positions of an open dialog
     * until Sure copies them over.
     */
    String birthDay;
    String selectYear;
    String selectMonth;
    String selectDay;
    String selectHeight;
    String selectHeight2;
    String selectWeight;
    String selectWeight2;
    String selectGender;
    int selectKcal;
    int selectStep;
    int targetStep;
    int targetKcal;
    /**
     * Height and weight are kept as floats with one shown decimal, split into an integer wheel and
     * a tenths wheel when their dialogs open.
     */
    float height;
    float weight;
    boolean isMale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);
        // The views must be bound before initData runs, because initData writes into them.
        initData();
    }

    /**
     * Fills the rows from the stored UserInfo and replaces unset values with the fixed defaults
     * written below. When DataManager has no UserInfo, every row keeps its layout text and the
     * working fields keep their Java defaults.
     */
    private void initData(){
        // The toolbar's back arrow only finishes the activity; unlike the Back key, it neither
        // saves nor uploads.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        if (userInfo != null){
            // Only a gender code of 1 counts as male; any other value, 0 included, shows female.
            if (userInfo.getGender() == 1){
                isMale = true;
            }else {
                isMale = false;
            }

            tv_gender.setText(isMale ? getString(R.string.app_male) : getString(R.string.app_female));
            birthDay = userInfo.getBirthday();
            if (birthDay == null || birthDay.isEmpty()){
                birthDay = "2000-01-01";
            }

            tv_birthday.setText(birthDay);
            height = userInfo.getHeight();
            if (height == 0){
                height = 170.0f;
            }

            // Adding an empty string to a float gives its decimal form, so the default height
            // shows as 170.0 and the default weight as 50.0.
            tv_height.setText(height + "" );
            weight = userInfo.getWeight();
            if (weight == 0){
                weight = 50.0f;
            }

            tv_weight.setText(weight + "");
            // A stored goal of 0 counts as unset, so a user can't keep a goal of zero through this
            // screen.
            targetStep = userInfo.getStepGoal();
            if (targetStep == 0){
                targetStep = 10000;
            }

            tv_step_value.setText(targetStep + "");
            targetKcal = userInfo.getCalcGoal();
            if (targetKcal == 0){
                targetKcal = 500;
            }

            tv_calc_value.setText(targetKcal + "");
        }
    }

    /**
     * ButterKnife routes the six row taps and the Save button here. Each row opens its dialog
     * seeded with the current working value.
     */
    @OnClick({R.id.rl_gender,R.id.rl_birthday,R.id.rl_height,R.id.rl_weight,R.id.rl_step_goal,R.id.rl_calc_goal,R.id.btn_save})
    void onClick(View v){
        switch (v.getId()){
            case R.id.rl_gender:
                showGenderDialog(isMale);
                break;
            case R.id.rl_birthday:
                // The date dialog needs three parts, so the birthday is expected as
                // hyphen-separated year, two-digit month and two-digit day. Each part must equal a
                // wheel label to be preselected.
                if (birthDay.isEmpty()) {
                    birthDay = DateUtil.getTodayDate();
                }
                String[] s = birthDay.split("-");
                showCandlarDialog(s[0],s[1],s[2]);
                break;
            case R.id.rl_height:
                showHeightDialog(height);
                break;
            case R.id.rl_weight:
                showWeightDialog(weight);
                break;
            case R.id.rl_step_goal:
                showTargetStepDialog(targetStep);
                break;
            case R.id.rl_calc_goal:
                showTargetKcalDialog(targetKcal);
                break;
            case R.id.btn_save:
                saveProfile();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            saveProfile();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The local save comes first, so DataManager holds the new values even if both uploads fail.
     * The two uploads start without waiting for each other, and only uploadOther closes the
     * activity. With no UserInfo nothing is saved or sent, and the screen stays open.
     */
    final void saveProfile(){
        save();
        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        if (userInfo != null){
            // Gender goes out as the string 1 or 0, the same coding initData reads back; the
            // nickname is sent unchanged from UserInfo.
            uploadInfo(isMale ? "1" : "0",birthDay,userInfo.getNickName());
            uploadOther(userInfo.getUserID() + "",height + "",weight + "",targetStep + "",targetKcal + "");
        }
    }

    /**
     * Builds the two-entry gender wheel once. On every call it resets selectGender and the wheel
     * to the passed flag, so a pick left over from a cancelled earlier opening is dropped.
     */
    private void showGenderDialog(boolean male){
        if (genderDialog == null){
            genderDialog = new FullDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.view_one_sild,null);
            View vs = view.findViewById(R.id.view);
            spv_gender = view.findViewById(R.id.spv_rate);
            Button cancel = view.findViewById(R.id.btn_cancel);
            Button sure = view.findViewById(R.id.btn_sure);
            List<String> data = new ArrayList<>();
            data.add(getString(R.string.app_male));
            data.add(getString(R.string.app_female));
            spv_gender.setData(data);
            spv_gender.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectGender = text;
                }

                @Override
                public void onScroll(boolean scroll, String s) {
                    //滑动中
                }
            });

            // Tapping the outer view or Cancel closes the dialog without touching isMale or the
            // row.
            vs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissGenderDialog();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissGenderDialog();
                }
            });

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isMale comes from comparing the picked label with the male string, so the
                    // wheel labels and this check must use the same string resource.
                    dismissGenderDialog();
                    tv_gender.setText(selectGender);
                    isMale = (selectGender.equals(getString(R.string.app_male)));
                }
            });
            genderDialog.setContentView(view);
            genderDialog.setCanceledOnTouchOutside(false);
        }
        if (male){
            selectGender = getString(R.string.app_male);
            spv_gender.setSelected(selectGender);
        }else {
            selectGender = getString(R.string.app_female);
            spv_gender.setSelected(selectGender);
        }
        genderDialog.show();
    }

    /**
     * Does nothing when the dialog has not been built yet; the other dismiss methods follow the
     * same pattern.
     */
    final void dismissGenderDialog(){
        if (genderDialog != null){
            genderDialog.dismiss();
        }
    }

    /**
     * On first call, builds year, month and day wheels seeded from the passed strings and limits
     * them so that no date after today can be picked. Later calls only reselect the wheels and
     * rerun the year listener. Months and days are two-digit strings such as 03, so the parts
     * passed in must be zero-padded to match a wheel label.
     */
    private void showCandlarDialog(String year,String month,String day){
        if (candlarDialog == null){
            candlarDialog = new FullDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.view_candlar, null);
            View vs = view.findViewById(R.id.view);
            Button cancel = view.findViewById(R.id.btn_cancel);
            Button sure = view.findViewById(R.id.btn_sure);
            spv_year = view.findViewById(R.id.spv_year);
            spv_month = view.findViewById(R.id.spv_month);
            spv_day = view.findViewById(R.id.spv_day);

            List<String> list_year = new ArrayList<>();
            // Years run from 1920 up to and including the current year, as plain four-digit
            // strings.
            for (int i = 1920; i <= CalendarUtils.getCurYear(); i++) {
                list_year.add(i + "");
            }
            spv_year.setData(list_year);

            List<String> list_month = new ArrayList<>();
            for (int i = 1; i <= 12;i++){
                if (i < 10){
                    list_month.add("0" + i);
                }else {
                    list_month.add(i + "");
                }
            }

            spv_month.setData(list_month);
            // This first day count comes from the passed year and month, before any limit to today
            // is applied.
            int day_size = CalendarUtils.getDay(year,month);
            List<String> list_day = new ArrayList<>();
            for (int i = 1; i <= day_size; i++) {
                if (i < 10) {
                    list_day.add("0" + i);
                } else {
                    list_day.add(i + "");
                }
            }

            spv_day.setData(list_day);

            // An empty part skips its selection and leaves its select field as it was.
            if (!year.isEmpty()){
                spv_year.setSelected(year);
                selectYear = year;
            }

            if (!month.isEmpty()){
                spv_month.setSelected(month);
                selectMonth = month;
            }

            if (!day.isEmpty()){
                spv_day.setSelected(day);
                selectDay = day;
            }

            // When the selected year is the current year, months after the current month are
            // removed. For the current month, days after today are removed too. A pick beyond the
            // new range falls back to 01; for example, with a current month of 5 a stored month 08
            // becomes 01 before the day list is built.
            long currentTime = DateUtil.getCurTime();
            int current_year = DateUtil.getYear(currentTime);
            int current_month = DateUtil.getMonth(currentTime);
            int current_day = DateUtil.getDay(currentTime);
            if (CalendarUtils.parseInt(selectYear) == current_year){
                List<String> list = new ArrayList<>();
                for (int i = 1; i <= current_month; i++) {
                    if (i < 10) {
                        list.add("0" + i);
                    } else {
                        list.add(i + "");
                    }
                }

                spv_month.setData(list);
                int select_month = CalendarUtils.parseInt(selectMonth);
                if (select_month > current_month){
                    selectMonth = "01";
                }
                spv_month.setSelected(selectMonth);

                // select_month still holds the month as it was before the fallback, so a month
                // replaced by 01 gets the full day count of January from getDay, not a list cut at
                // today.
                if (select_month == current_month){
                    List<String> list2 = new ArrayList<>();
                    for (int i = 1; i <= current_day; i++) {
                        if (i < 10) {
                            list2.add("0" + i);
                        } else {
                            list2.add(i + "");
                        }
                    }

                    spv_day.setData(list2);
                    int select_day = CalendarUtils.parseInt(selectDay);
                    if (select_day > current_day){
                        selectDay = "01";
                    }
                    spv_day.setSelected(selectDay);
                }else {
                    int day_size2 = CalendarUtils.getDay(selectYear,selectMonth);
                    List<String> list2 = new ArrayList<>();
                    for (int i = 1; i <= day_size2; i++) {
                        if (i < 10) {
                            list2.add("0" + i);
                        } else {
                            list2.add(i + "");
                        }
                    }

                    spv_day.setData(list2);
                    int select_day = CalendarUtils.parseInt(selectDay);
                    if (select_day > day_size2){
                        selectDay = "01";
                    }
                    spv_day.setSelected(selectDay);
                }

            }else {
                // A past year keeps all twelve months, and the day list has the length
                // CalendarUtils.getDay gives for the selected year and month.
                int day_size2 = CalendarUtils.getDay(selectYear,selectMonth);
                List<String> list2 = new ArrayList<>();
                for (int i = 1; i <= day_size2; i++) {
                    if (i < 10) {
                        list2.add("0" + i);
                    } else {
                        list2.add(i + "");
                    }
                }

                spv_day.setData(list2);
                int select_day = CalendarUtils.parseInt(selectDay);
                if (select_day > day_size){
                    selectDay = "01";
                }

                spv_day.setSelected(selectDay);
            }

            // Rebuilds the month and day lists whenever the year changes, using the same limit to
            // today as the build code. It also reads selectMonth and selectDay, so those must be
            // set before it runs, as the reopen branch does.
            spv_year.setOnSelectListener(yearSelectListener = new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectYear = text;
                    long currentTime = DateUtil.getCurTime();
                    int current_year = DateUtil.getYear(currentTime);
                    int current_month = DateUtil.getMonth(currentTime);
                    int current_day = DateUtil.getDay(currentTime);
                    if (CalendarUtils.parseInt(selectYear) == current_year){
                        List<String> list = new ArrayList<>();
                        for (int i = 1; i <= current_month; i++) {
                            if (i < 10) {
                                list.add("0" + i);
                            } else {
                                list.add(i + "");
                            }
                        }

                        spv_month.setData(list);
                        int select_month = CalendarUtils.parseInt(selectMonth);
                        if (select_month > current_month){
                            selectMonth = "01";
                        }
                        spv_month.setSelected(selectMonth);

                        // In the current year and current month the day list ends at today;
                        // otherwise it has the month's full length from CalendarUtils.getDay.
                        int day_size2 = CalendarUtils.parseInt(selectMonth) == current_month ? current_day : CalendarUtils.getDay(selectYear,selectMonth);
                        List<String> list2 = new ArrayList<>();
                        for (int i = 1; i <= day_size2; i++) {
                            if (i < 10) {
                                list2.add("0" + i);
                            } else {
                                list2.add(i + "");
                            }
                        }

                        spv_day.setData(list2);
                        int select_day = CalendarUtils.parseInt(selectDay);
                        if (select_day > day_size2){
                            selectDay = "01";
                        }
                        spv_day.setSelected(selectDay);
                    }else {
                        // Any earlier year restores all twelve months, which is needed after a
                        // visit to the current year has cut the month list short.
                        List<String> list_month = new ArrayList<>();
                        for (int i = 1; i <= 12;i++){
                            if (i < 10){
                                list_month.add("0" + i);
                            }else {
                                list_month.add(i + "");
                            }
                        }

                        spv_month.setData(list_month);
                        spv_month.setSelected(selectMonth);
                        int day_size = CalendarUtils.getDay(selectYear,selectMonth);
                        List<String> list_day = new ArrayList<>();
                        for (int i = 1; i <= day_size; i++) {
                            if (i < 10) {
                                list_day.add("0" + i);
                            } else {
                                list_day.add(i + "");
                            }
                        }

                        spv_day.setData(list_day);
                        int select_day = CalendarUtils.parseInt(selectDay);
                        if (select_day > day_size){
                            selectDay = "01";
                        }

                        spv_day.setSelected(selectDay);
                    }
                }

                @Override
                public void onScroll(boolean scroll, String s) {
                    //滑动中
                }
            });

            // Only the day list depends on the month. This listener keeps the month list and
            // resizes the days, capping them at today when both year and month are the current
            // ones.
            spv_month.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectMonth = text;
                    long currentTime = DateUtil.getCurTime();
                    int current_year = DateUtil.getYear(currentTime);
                    int current_month = DateUtil.getMonth(currentTime);
                    int current_day = DateUtil.getDay(currentTime);
                    if (CalendarUtils.parseInt(selectYear) == current_year){
                        if (CalendarUtils.parseInt(selectMonth) == current_month){
                            List<String> list2 = new ArrayList<>();
                            for (int i = 1; i <= current_day; i++) {
                                if (i < 10) {
                                    list2.add("0" + i);
                                } else {
                                    list2.add(i + "");
                                }
                            }

                            spv_day.setData(list2);
                            int select_day = CalendarUtils.parseInt(selectDay);
                            if (select_day > current_day){
                                selectDay = "01";
                            }
                            spv_day.setSelected(selectDay);
                        }else {
                            int day_size2 = CalendarUtils.getDay(selectYear,selectMonth);
                            List<String> list2 = new ArrayList<>();
                            for (int i = 1; i <= day_size2; i++) {
                                if (i < 10) {
                                    list2.add("0" + i);
                                } else {
                                    list2.add(i + "");
                                }
                            }

                            spv_day.setData(list2);
                            int select_day = CalendarUtils.parseInt(selectDay);
                            if (select_day > day_size2){
                                selectDay = "01";
                            }
                            spv_day.setSelected(selectDay);
                        }
                    }else {
                        // For a past year, a day beyond the new month's length resets to 01 rather
                        // than to the last day: if getDay gives 30 and selectDay is 31, the day
                        // becomes 01.
                        int day_size2 = CalendarUtils.getDay(selectYear,selectMonth);
                        List<String> list2 = new ArrayList<>();
                        for (int i = 1; i <= day_size2; i++) {
                            if (i < 10) {
                                list2.add("0" + i);
                            } else {
                                list2.add(i + "");
                            }
                        }

                        spv_day.setData(list2);
                        int select_day = CalendarUtils.parseInt(selectDay);
                        if (select_day > day_size2){
                            selectDay = "01";
                        }
                        spv_day.setSelected(selectDay);
                    }
                }

                @Override
                public void onScroll(boolean scroll, String s) {
                    //滑动中
                }
            });

            // The day wheel only records the pick and changes no other wheel.
            spv_day.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectDay = text;
                }

                @Override
                public void onScroll(boolean scroll, String s) {
                    //滑动中
                }
            });

            vs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissCandlarDialog();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissCandlarDialog();
                }
            });

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissCandlarDialog();
                    // The birthday is rebuilt from the three select fields in the same
                    // year-month-day form that the row click splits again.
                    birthDay =  selectYear + "-" + selectMonth + "-" + selectDay;
                    tv_birthday.setText(birthDay);
                }
            });


            candlarDialog.setContentView(view);
            candlarDialog.setCanceledOnTouchOutside(false);
            // show() is called in both branches, so this method always ends with the dialog
            // visible.
            candlarDialog.show();
        }else {
            // On reopening, an empty part falls back to a fixed wheel value before the year
            // listener rebuilds the lists.
            if (!year.isEmpty()){
                spv_year.setSelected(year);
                selectYear = year;
            }else {
                spv_year.setSelected("2015");
                selectYear = "2015";
            }

            if (!month.isEmpty()){
                spv_month.setSelected(month);
                selectMonth = month;
            }else {
                spv_month.setSelected("3");
                selectMonth = "3";
            }

            if (!day.isEmpty()){
                spv_day.setSelected(day);
                selectDay = day;
            }else {
                spv_day.setSelected("30");
                selectDay = "30";
            }

            // The lists are rebuilt for the selection as a new year rebuilds them.
            yearSelectListener.onSelect(selectYear);
            candlarDialog.show();
        }
    }

    final void dismissCandlarDialog(){
        if (candlarDialog != null){
            candlarDialog.dismiss();
        }
    }

    /**
     * Uses the two-wheel time layout for height, with an integer wheel from 61 to 271 and a tenths
     * wheel from .0 to .9. Each call splits currentHeight into the two labels, so the wheels open
     * on the current value.
     */
    private void showHeightDialog(float currentHeight){
        if (heightDialog == null){
            heightDialog = new FullDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.view_time,null);
            View vs = view.findViewById(R.id.view);
            Button cancel = view.findViewById(R.id.btn_cancel);
            Button sure = view.findViewById(R.id.btn_sure);
            spv_height = view.findViewById(R.id.spv_hour);
            spv_height2 = view.findViewById(R.id.spv_min);
            List<String> list = new ArrayList<>();
            // The bounds are inclusive, giving 211 integer entries; a height outside 61 to 271 has
            // no matching label for setSelected.
            for (int i = 61; i <= 271; i++){
                list.add(i + "");
            }

            spv_height.setData(list);
            List<String> list2 = new ArrayList<>();
            for (int i = 0; i <= 9; i++){
                list2.add("." + i);
            }

            spv_height2.setData(list2);

            spv_height.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectHeight = text;
                }

                @Override
                public void onScroll(boolean scroll, String s) {
                    //滑动中
                }
            });

            spv_height2.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectHeight2 = text;
                }

                @Override
                public void onScroll(boolean scroll, String s) {
                    //滑动中
                }
            });

            vs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissHeightDialog();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissHeightDialog();
                }
            });

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissHeightDialog();
                    tv_height.setText(selectHeight + selectHeight2);
                    // The row and the height get the joined labels: for example, 172 and .5 give
                    // 172.5, which CalendarUtils.parseFloat turns back into the float.
                    height = CalendarUtils.parseFloat(selectHeight + selectHeight2);
                }
            });
            heightDialog.setContentView(view);
            heightDialog.setCanceledOnTouchOutside(false);
        }

        // The value is converted to whole tenths and split. 170.0 gives 1700, so the labels are
        // 170 and .0; 172.46 gives 1724 because the int cast drops the rest, so the labels are 172
        // and .4.
        int temp = (int)(10 * currentHeight);
        int demo = temp / 10;
        int demo2 = temp % 10;
        selectHeight = demo + "";
        selectHeight2 = "." + demo2;
        spv_height.setSelected(selectHeight);
        spv_height2.setSelected(selectHeight2);
        heightDialog.show();
    }

    final void dismissHeightDialog(){
        if (heightDialog != null){
            heightDialog.dismiss();
        }
    }

    /**
     * Uses the same two-wheel scheme as height, with an integer wheel from 10 to 270 that reuses
     * the time layout's hour and minute ids.
     */
    public void showWeightDialog(float currentWeight){
        if (weightDialog == null){
            weightDialog = new FullDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.view_time,null);
            View vs = view.findViewById(R.id.view);
            Button cancel = view.findViewById(R.id.btn_cancel);
            Button sure = view.findViewById(R.id.btn_sure);
            spv_weight = view.findViewById(R.id.spv_hour);
            spv_weight2 = view.findViewById(R.id.spv_min);

            List<String> list = new ArrayList<>();
            for (int i = 10; i <= 270; i++){
                list.add(i + "");
            }

            spv_weight.setData(list);
            List<String> list2 = new ArrayList<>();
            for (int i = 0; i <= 9; i++){
                list2.add("." + i);
            }

            spv_weight2.setData(list2);

            spv_weight.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectWeight = text;
                }

                @Override
                public void onScroll(boolean scroll, String s) {
                    //滑动中
                }
            });

            spv_weight2.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectWeight2 = text;
                }

                @Override
                public void onScroll(boolean scroll, String s) {
                    //滑动中
                }
            });

            vs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissWeightDialog();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissWeightDialog();
                }
            });

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissWeightDialog();
                    tv_weight.setText(selectWeight + selectWeight2);
                    // The weight is stored only when Sure is pressed; closing by Cancel or the
                    // outer view keeps the earlier float, even if the wheels moved.
                    weight = CalendarUtils.parseFloat(selectWeight + selectWeight2);
                }
            });
            weightDialog.setContentView(view);
            weightDialog.setCanceledOnTouchOutside(false);
        }

        // For example, 50.0 opens on 50 and .0, and 65.37 gives 653 tenths and opens on 65 and .3.
        int temp = (int)(10 * currentWeight);
        int demo = temp / 10;
        int demo2 = temp % 10;
        selectWeight = demo + "";
        selectWeight2 = "." + demo2;
        spv_weight.setSelected(selectWeight);
        spv_weight2.setSelected(selectWeight2);
        weightDialog.show();
    }

    final void dismissWeightDialog(){
        if (weightDialog != null){
            weightDialog.dismiss();
        }
    }

    /**
     * Offers step goals from 1000 to 65000 in steps of 1000.
     */
    private void showTargetStepDialog(int step){
        // The wheel starts on the current goal, so confirming it unmoved keeps that goal.
        selectStep = step;
        if (dialog == null){
            dialog = new FullDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.view_one_sild,null);
            View vs = view.findViewById(R.id.view);
            Button cancel = view.findViewById(R.id.btn_cancel);
            Button sure = view.findViewById(R.id.btn_sure);
            spv_step = view.findViewById(R.id.spv_rate);
            List<String> list = new ArrayList<>();
            for (int i = 1; i <= 65; i++){
                list.add((i*1000) + "");
            }

            // The wheel is set to loop, so scrolling past 65000 wraps back to 1000.
            spv_step.setIsLoop(true);
            spv_step.setData(list);
            // A goal that is not a multiple of 1000 has no matching label here, but selectStep
            // still holds it, so pressing Sure without moving the wheel keeps it.
            spv_step.setSelected(step + "");

            vs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissTargetStepDialog();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissTargetStepDialog();
                }
            });

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissTargetStepDialog();
                    // Only Sure copies selectStep into targetStep; Cancel keeps the old goal even
                    // if the wheel moved.
                    targetStep = selectStep;
                    tv_step_value.setText(selectStep + "");
                }
            });

            spv_step.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // The labels are the plain numbers built above, so Integer.parseInt reads them
                    // straight back.
                    selectStep = Integer.parseInt(text);
                }

                @Override
                public void onScroll(boolean scroll, String s) {
                    //滑动中
                }
            });

            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }else {
            // The dialog already exists, so only the wheel position is reset to the passed goal
            // before showing.
            spv_step.setSelected(step + "");
            dialog.show();
        }
    }

    final void dismissTargetStepDialog(){
        if (dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Follows the step-goal pattern with a looping wheel of 100 to 3000 in steps of 100.
     * selectKcal is preset to the current goal, so confirming an unmoved wheel keeps it.
     */
    private void showTargetKcalDialog(int kcal){
        selectKcal = kcal;
        if (kcalDialog == null){
            kcalDialog = new FullDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.view_one_sild,null);
            View vs = view.findViewById(R.id.view);
            Button cancel = view.findViewById(R.id.btn_cancel);
            Button sure = view.findViewById(R.id.btn_sure);
            spv_kcal = view.findViewById(R.id.spv_rate);
            List<String> list = new ArrayList<>();
            for (int i = 1; i <= 30; i++){
                list.add((i*100) + "");
            }

            spv_kcal.setIsLoop(true);
            spv_kcal.setData(list);
            spv_kcal.setSelected(kcal + "");

            vs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissTargetKcalDialog();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissTargetKcalDialog();
                }
            });

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissTargetKcalDialog();
                    // Only Sure updates targetKcal and its row; the other close paths discard the
                    // wheel pick.
                    targetKcal = selectKcal;
                    tv_calc_value.setText(selectKcal + "");
                }
            });

            spv_kcal.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectKcal = Integer.parseInt(text);
                }

                @Override
                public void onScroll(boolean scroll, String s) {
                    //滑动中
                }
            });

            kcalDialog.setContentView(view);
            kcalDialog.setCanceledOnTouchOutside(false);
            kcalDialog.show();
        }else {
            spv_kcal.setSelected(kcal + "");
            kcalDialog.show();
        }
    }

    final void dismissTargetKcalDialog(){
        if (kcalDialog != null){
            kcalDialog.dismiss();
        }
    }

    /**
     * Copies every working value into the cached UserInfo, persists it with update(), stores it
     * back in DataManager and shows the success toast. Values that no dialog changed are written
     * as loaded or as the defaults initData chose, so saving also stores those defaults.
     */
    private void save(){
        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        if (userInfo != null){
            userInfo.setGender(isMale ? 1 : 0);
            userInfo.setBirthday(birthDay);
            userInfo.setHeight(height);
            userInfo.setWeight(weight);
            userInfo.setStepGoal(targetStep);
            userInfo.setCalcGoal(targetKcal);
            // update() runs before setUserInfo, so the object handed back to DataManager already
            // holds the new values.
            userInfo.update();
            DataManager.getInstance().setUserInfo(userInfo);
            showToast(R.string.app_set_success);
        }
    }

    /**
     * Sends gender, birthday and nickname. A reply counts as success only when it parses to a
     * BaseResult with code 1. Every outcome only shows a toast, and this call never closes the
     * activity.
     */
    void uploadInfo(String gender,String birthday,String nickName){
        HttpUtil.getInstance().updateInfo(gender, birthday, nickName, new HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNetWorkError() {
                dismissProgress();
                showToast(R.string.app_net_work);
            }

            @Override
            public void onSuccess(String json) {
                dismissProgress();
                Gson gson = new Gson();
                BaseResult result = gson.fromJson(json,BaseResult.class);
                // A null parse result, for example from an empty body, is treated the same as a
                // non-1 code and reported as a failed upload.
                if (result != null && result.getCode() == 1){
                    showToast(R.string.app_upload_success);
                }else {
                    showToast(R.string.app_upload_fail);
                }
            }

            @Override
            public void onFail(String message) {
                dismissProgress();
                showToast(R.string.app_upload_fail);
            }
        });
    }

    /**
     * Sends the user ID, height, weight and both goals as strings, such as 170.0 and 10000. A
     * network error, a failure or a code-1 reply shows its toast and finishes the activity. Any
     * other parsed reply keeps the screen open.
     */
    void uploadOther(String userid,String height,String weight,String stepGoal,String calcGoal){
        HttpUtil.getInstance().updateOther(userid, height, weight, stepGoal, calcGoal, new HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNetWorkError() {
                dismissProgress();
                showToast(R.string.app_net_work);
                // Finishing after a network error still leaves the local copy from save() in
                // place, so the edited values stay on the device.
                finish();
            }

            @Override
            public void onSuccess(String json) {
                dismissProgress();
                Gson gson = new Gson();
                BaseResult result = gson.fromJson(json,BaseResult.class);
                if (result != null && result.getCode() == 1){
                    showToast(R.string.app_upload_success);
                    finish();
                }else {
                    showToast(R.string.app_upload_fail);
                }
            }

            @Override
            public void onFail(String message) {
                dismissProgress();
                showToast(R.string.app_upload_fail);
                finish();
            }
        });
    }
}
