/*
 * Shows and edits one alarm of a paired device and sends the change back through DeviceOptManager.
 * getData reads the alarm, the full alarm list and the alarm's position from the intent extras,
 * and initData fills the time, repeat and date labels from them. Full-screen picker dialogs for
 * time, repeat mode, weekdays and one-time date each write into shared fields:
 * selectHour/selectMin, selectType, selectDay and birthDay. The set button copies those fields
 * into the same AlarmConfig, refuses an exact duplicate of any listed alarm and sends it; the
 * delete button sends the position instead.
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

public class ClockInfoActivity extends BaseActivity {

    /**
     * Log tag, used only by getClock to log each alarm read from the device.
     */
    private String tag = ClockInfoActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_date)
    RelativeLayout rl_date;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_repeat_value)
    TextView tv_repeat_value;
    /**
     * Every alarm passed in by the caller; the set button checks it for duplicates.
     */
    private List<AlarmConfig> clocks;
    /**
     * The alarm being edited; btn_set changes this object in place before sending it, and both
     * buttons do nothing while it is null.
     */
    AlarmConfig alarmConfig;
    /**
     * Position of the edited alarm, passed unchanged to deleteAlarm; it is 0 if the extra is
     * absent.
     */
    int pos;
    private Dialog startDialog;
    private SlidePickerView spv_start_hour, spv_start_min;
    /**
     * Confirmed time as two-digit strings such as "08" and "00", the same form as the picker
     * items, so setSelected can match them and translate can parse them.
     */
    String selectHour = "08", selectMin = "00";
    /**
     * Values the time wheels report while the dialog is open; only the confirm button copies them
     * into selectHour/selectMin, so cancelling throws them away.
     */
    String pendingHour = "08", pendingMin = "00";
    Dialog dialog;
    private RepeatAdapter adapter;
    /**
     * Repeat mode: 0 one time, 1 work days, 2 every day, 3 custom weekdays. It is also the row
     * index in the repeat dialog, whose four rows are added in this order.
     */
    int selectType = 0;
    /**
     * Weekday rows in the order Monday to Sunday, shared with dayAdapter so that changing a row's
     * selected flag changes the list.
     */
    private List<WeekDay> days;
    WeekDayAdapter dayAdapter;
    private Dialog weekDayDialog;
    /**
     * Seven-character repeat code, one '0' or '1' per day, with index 6 for Monday down to index 0
     * for Sunday. "0011111" is work days and "1111111" every day.
     */
    String selectDay = "0000000";
    /**
     * One-time date as three parts joined by '-'; the date row splits it back into year, month and
     * day, so it must keep that shape.
     */
    String birthDay;
    private Dialog candlarDialog;
    private SlidePickerView spv_year, spv_month, spv_day;
    /**
     * Kept so the reuse path of showCandlarDialog can call the month handler directly to rebuild
     * the day list.
     */
    private SlidePickerView.onSelectListener monthSelectListener;
    /**
     * Values chosen in the date pickers; the confirm button joins them into birthDay.
     */
    String selectYear, selectMonth, selectDay2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_info);

        // Views must be bound before initData, which writes to tv_date, tv_time and the other
        // bound views.
        ButterKnife.bind(this);

        // Runs before initData because initData reads alarmConfig. If either the intent or its
        // extras are missing, clocks and alarmConfig stay null and every label keeps its layout
        // default.
        getData();

        initData();

    }

    /**
     * Reads the extras "clocks", "alarm" and "pos". getInt returns 0 when "pos" is absent.
     */
    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                clocks = bundle.getParcelableArrayList("clocks");
                alarmConfig = bundle.getParcelable("alarm");
                pos = bundle.getInt("pos");

            }
        }
    }

    private void initData() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // With no alarm the defaults "08", "00", type 0 and "0000000" remain, but birthDay stays
        // null.
        if (alarmConfig != null) {
            int hour = alarmConfig.getAlarmHour();
            int minute = alarmConfig.getAlarmMinute();

            // Pads single digits with a zero so the text matches the picker items, for example 7
            // becomes "07" and 15 stays "15".
            if (hour > 9) {
                selectHour = hour + "";
            } else {
                selectHour = "0" + hour;
            }

            if (minute > 9) {
                selectMin = minute + "";
            } else {
                selectMin = "0" + minute;
            }

            String unDate = alarmConfig.getUnRepeatDate();
            String status = alarmConfig.getRepeatStatus();



            // "0000-00-00" means no one-time date. Any other value makes this a one-time alarm,
            // which ignores the repeat code and resets selectDay to all zeros.
            if (!unDate.equals("0000-00-00")) {
                selectType = 0;
                birthDay = unDate;
                tv_date.setText(birthDay);
                selectDay = "0000000";
            } else {
                // A repeating alarm has no date of its own, so today's date fills the date row in
                // case the user switches to one time.
                birthDay = DateUtil.getTodayDate();
                tv_date.setText(birthDay);
                // The two preset codes map to types 1 and 2; any other code, even "0000000", is
                // shown as a custom weekday list.
                switch (status) {
                    case "0011111":
                        selectType = 1;
                        selectDay = status;
                        break;
                    case "1111111":
                        selectType = 2;
                        selectDay = status;
                        break;
                    default:
                        selectType = 3;
                        selectDay = status;
                        break;
                }
            }

            tv_time.setText(selectHour + ":" + selectMin);
            // The date row is visible only for one-time alarms, because repeating alarms store
            // "0000-00-00" as their date.
            if (selectType == 0) {
                tv_repeat_value.setText(R.string.app_one_time);
                rl_date.setVisibility(View.VISIBLE);
            } else if (selectType == 1) {
                tv_repeat_value.setText(R.string.app_work_day);
                rl_date.setVisibility(View.GONE);
            } else if (selectType == 2) {
                tv_repeat_value.setText(R.string.app_every_day);
                rl_date.setVisibility(View.GONE);
            } else {
                // repeat status: index 6 is Monday down to index 0 for Sunday
                StringBuilder builder = new StringBuilder();
                // Walks from index 6 down to 0 so the names come out Monday first. For example
                // "1000001" sets indexes 6 and 0 and gives "Monday Sunday".
                for (int i = selectDay.length() - 1; i >= 0; i--) {
                    String day = selectDay.substring(i, i + 1);
                    if (i == 6) {
                        if (day.equals("1")) {
                            builder.append(getString(R.string.app_monday)).append(" ");
                        }
                    } else if (i == 5) {
                        if (day.equals("1")) {
                            builder.append(getString(R.string.app_tuesday)).append(" ");
                        }
                    } else if (i == 4) {
                        if (day.equals("1")) {
                            builder.append(getString(R.string.app_wednesday)).append(" ");
                        }
                    } else if (i == 3) {
                        if (day.equals("1")) {
                            builder.append(getString(R.string.app_thursday)).append(" ");
                        }
                    } else if (i == 2) {
                        if (day.equals("1")) {
                            builder.append(getString(R.string.app_friday)).append(" ");
                        }
                    } else if (i == 1) {
                        if (day.equals("1")) {
                            builder.append(getString(R.string.app_saturday)).append(" ");
                        }
                    } else if (i == 0) {
                        if (day.equals("1")) {
                            builder.append(getString(R.string.app_sunday));
                        }
                    }
                }
                tv_repeat_value.setText(builder.toString());
                rl_date.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Every field is written back to alarmConfig only on btn_set; the other rows change only this
     * activity's fields and labels.
     */
    @OnClick({R.id.btn_delete, R.id.btn_set, R.id.rl_time, R.id.rl_repeat, R.id.rl_date})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                if (alarmConfig != null) {
                    deleteClock(pos);}
                break;
            case R.id.btn_set:
                if (alarmConfig != null) {

                    // Turns the two-digit strings back into the integers the alarm stores.
                    int hour = CalendarUtils.translate(selectHour);
                    int minute = CalendarUtils.translate(selectMin);

                    alarmConfig.setAlarmHour(hour);
                    alarmConfig.setAlarmMinute(minute);
                    // Each type writes a fixed pair. Repeating types clear the date to
                    // "0000-00-00" and one time clears the code to "0000000", so only one of the
                    // two is ever active.
                    if (selectType == 0) {
                        alarmConfig.setUnRepeatDate(birthDay);
                        alarmConfig.setRepeatStatus("0000000");
                    } else if (selectType == 1) {
                        alarmConfig.setUnRepeatDate("0000-00-00");
                        alarmConfig.setRepeatStatus("0011111");
                    } else if (selectType == 2) {
                        alarmConfig.setUnRepeatDate("0000-00-00");
                        alarmConfig.setRepeatStatus("1111111");
                    } else if (selectType == 3) {
                        alarmConfig.setUnRepeatDate("0000-00-00");
                        alarmConfig.setRepeatStatus(selectDay);
                    }

                    DeviceInfo deviceInfo = DataManager.getInstance().getDeviceInfo();
                    if (deviceInfo != null) {
                        // Sends only when a device is known and its connection status equals 2;
                        // otherwise it shows the not-connected toast and alarmConfig keeps its
                        // edits unsent.
                        if (deviceInfo.getConnectStatus() == 2) {
                            // Compares repeat code, date, hour and minute with each listed alarm;
                            // a match on all four shows a toast and returns before anything is
                            // sent.
                            if (clocks != null && clocks.size() > 0) {
                                for (AlarmConfig aconfig : clocks) {
                                    String status = aconfig.getRepeatStatus();
                                    String unDate = aconfig.getUnRepeatDate();
                                    int ihour = aconfig.getAlarmHour();
                                    int imin = aconfig.getAlarmMinute();
                                    if (status.equals(alarmConfig.getRepeatStatus()) && unDate.equals(alarmConfig.getUnRepeatDate())
                                            && ihour == alarmConfig.getAlarmHour() && imin == alarmConfig.getAlarmMinute()) {
                                        showInfoToast(getString(R.string.app_clock_same));
                                        return;
                                    }
                                }
                            }

                            // The result comes back through the listener in modifyClock, which
                            // closes the screen only on success.
                            modifyClock(alarmConfig);

                        } else {
                            showToast(R.string.app_device_un_connect);
                        }
                    } else {
                        showToast(R.string.app_device_un_connect);
                    }


                }


                break;
            case R.id.rl_time:

                // Opens the time picker at the confirmed time, not at any value left from a
                // cancelled session.
                showStartDialog(selectHour, selectMin);
                break;
            case R.id.rl_repeat:
                showRepeatDialog(selectType);
                break;
            case R.id.rl_date:
                // Splits birthDay on '-' into year, month and day. It needs at least two dashes,
                // or value[2] is out of range.
                String[] value = birthDay.split("-");
                showCandlarDialog(value[0], value[1], value[2]);
                break;
        }
    }


    /**
     * Builds the time dialog once and reuses it. Each call resets the pending values and wheel
     * positions to the given time, then shows it.
     */
    private void showStartDialog(String hour, String min) {
        if (startDialog == null) {
            startDialog = new FullDialog(this);

            View view = LayoutInflater.from(this).inflate(R.layout.view_time, null);
            View vView = view.findViewById(R.id.view);
            Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
            Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
            spv_start_hour = (SlidePickerView)view.findViewById(R.id.spv_hour);
            spv_start_min = (SlidePickerView)view.findViewById(R.id.spv_min);
            // 24 hour items "00" to "23" and, below, 60 minute items "00" to "59", padded like
            // selectHour/selectMin so setSelected finds them.
            List<String> hourList = new ArrayList<>();
            int h = 0;
            while (h < 24) {
                if (h <= 9) {
                    hourList.add("0" + h);
                } else {
                    hourList.add(h + "");
                }
                h++;
            }
            spv_start_hour.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // pendingHour changes as soon as the wheel settles. Only confirm copies it
                    // to selectHour, which btn_set uses.
                    pendingHour = text;
                }

                @Override
                public void onScroll(boolean down, String post) {

                }
            });
            List<String> minList = new ArrayList<>();
            int m = 0;
            while (m < 60) {
                if (m <= 9) {
                    minList.add("0" + m);
                } else {
                    minList.add(m + "");
                }
                m++;
            }
            // Looping wheels wrap around, so scrolling past "23" reaches "00".
            spv_start_hour.setIsLoop(true);
            spv_start_min.setIsLoop(true);
            spv_start_hour.setData(hourList);
            spv_start_min.setData(minList);

            // The view with id view closes the dialog without applying, like cancel.
            vView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissStartDialog();
                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissStartDialog();
                }
            });
            // Closes the dialog, then commits the pending wheel values and updates the time label.
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissStartDialog();
                    selectHour = pendingHour;
                    selectMin = pendingMin;
                    tv_time.setText(selectHour + ":" + selectMin);

                }
            });
            spv_start_min.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    pendingMin = text;
                }

                @Override
                public void onScroll(boolean down, String post) {

                }
            });

            startDialog.setContentView(view);
            // Outside touches are ignored, so only the buttons and the view with id view close
            // this dialog.
            startDialog.setCanceledOnTouchOutside(false);
        }
        // Set on every show so that, if the wheels are not moved, confirming keeps the shown time
        // instead of values from an earlier session.
        pendingHour = hour;
        pendingMin = min;
        spv_start_hour.setSelected(hour);
        spv_start_min.setSelected(min);
        startDialog.show();
    }

    final void dismissStartDialog(){
        if(startDialog != null){
            startDialog.dismiss();
        }
    }

    /**
     * The repeat list dialog is built once. Each show marks the row of the current type; the
     * parameter shadows the field but holds the same value here.
     */
    private void showRepeatDialog(int selectType) {
        if (dialog == null) {

            dialog = new FullDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.view_repeat_time, null);
            View vView = view.findViewById(R.id.view);
            RecyclerView rcy_repeat = view.findViewById(R.id.rcy_repeat);

            vView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Row order has to match the selectType values, because a row's position becomes the
            // new type.
            List<Integer> dataList = new ArrayList<>();
            dataList.add(R.string.app_one_time);
            dataList.add(R.string.app_work_day);
            dataList.add(R.string.app_every_day);
            dataList.add(R.string.app_custom);

            adapter = new RepeatAdapter(this, dataList);
            // Uses the field through the outer class because the parameter hides it. The call at
            // the end of the method sets the same index again on every show.
            adapter.setSelectIndex(ClockInfoActivity.this.selectType);
            adapter.setListener(new RepeatAdapter.RepeatSelectedListener() {
                @Override
                public void onSelect(int pos) {
                    dismissRepeatDialog();
                    // Picking a preset row sets the type and label at once and shows the date row
                    // only for one time.
                    if (pos == 0) {
                        ClockInfoActivity.this.selectType = 0;
                        tv_repeat_value.setText(R.string.app_one_time);
                        rl_date.setVisibility(View.VISIBLE);
                    } else if (pos == 1) {
                        ClockInfoActivity.this.selectType = 1;
                        tv_repeat_value.setText(R.string.app_work_day);
                        rl_date.setVisibility(View.GONE);
                    } else if (pos == 2) {
                        ClockInfoActivity.this.selectType = 2;
                        tv_repeat_value.setText(R.string.app_every_day);
                        rl_date.setVisibility(View.GONE);
                    } else if (pos == 3) {
                        showWeekDayDialog();
                    }

                }
            });

            rcy_repeat.setLayoutManager(new LinearLayoutManager(this));
            rcy_repeat.setAdapter(adapter);

            dialog.setContentView(view);
        }
        // Re-marks the current type each time, since the adapter lives across shows.
        adapter.setSelectIndex(selectType);
        dialog.show();
    }

    private void dismissRepeatDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Weekday multi-select dialog, built once. Each show sets the row checks from selectDay, and
     * confirming turns the adapter's code back into a type and label.
     */
    private void showWeekDayDialog() {
        if (weekDayDialog == null) {
            weekDayDialog = new FullDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.view_week_day, null);

            Button btn_cancel = view.findViewById(R.id.btn_cancel);
            Button btn_sure = view.findViewById(R.id.btn_sure);
            RecyclerView rcy_week_day = view.findViewById(R.id.rcy_week_day);
            // Rows go Monday to Sunday, so row 0 matches code index 6 and row 6 matches index 0.
            days = new ArrayList<>();
            WeekDay monday = new WeekDay(R.string.app_monday,false);
            WeekDay tuesday = new WeekDay(R.string.app_tuesday,false);
            WeekDay wednesday = new WeekDay(R.string.app_wednesday,false);
            WeekDay thursday = new WeekDay(R.string.app_thursday,false);
            WeekDay friday = new WeekDay(R.string.app_friday,false);
            WeekDay saturday = new WeekDay(R.string.app_saturday,false);
            WeekDay sunday = new WeekDay(R.string.app_sunday,false);
            days.add(monday);
            days.add(tuesday);
            days.add(wednesday);
            days.add(thursday);
            days.add(friday);
            days.add(saturday);
            days.add(sunday);

            dayAdapter = new WeekDayAdapter(this, days);

            rcy_week_day.setLayoutManager(new LinearLayoutManager(this));
            rcy_week_day.setAdapter(dayAdapter);

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissWeekDayDialog();
                }
            });

            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter's result is compared with the same seven-character codes used in
                    // selectDay.
                    String select = dayAdapter.getSelect();
                    // With no day chosen the dialog only closes, and the previous type and code
                    // stay.
                    if (select.equals("0000000")) {
                        dismissWeekDayDialog();
                        return;
                    } else if (select.equals("0011111")) {
                        dismissWeekDayDialog();
                        selectType = 1;
                        tv_repeat_value.setText(R.string.app_work_day);
                        rl_date.setVisibility(View.GONE);
                        return;
                    } else if (select.equals("1111111")) {
                        dismissWeekDayDialog();
                        selectType = 2;
                        tv_repeat_value.setText(R.string.app_every_day);
                        rl_date.setVisibility(View.GONE);
                        return;
                    }

                    // Only a code that is neither empty nor a preset becomes type 3 and is kept in
                    // selectDay; btn_set sends it as is.
                    dismissWeekDayDialog();
                    selectType = 3;
                    selectDay = select;

                    StringBuilder builder = new StringBuilder();
                    // Builds the label the same way as initData, Monday first from index 6 down to
                    // Sunday at index 0.
                    for (int i = selectDay.length() - 1; i >= 0; i--) {
                        String day = selectDay.substring(i, i + 1);
                        if (i == 6) {
                            if (day.equals("1")) {
                                builder.append(getString(R.string.app_monday)).append(" ");
                            }
                        } else if (i == 5) {
                            if (day.equals("1")) {
                                builder.append(getString(R.string.app_tuesday)).append(" ");
                            }
                        } else if (i == 4) {
                            if (day.equals("1")) {
                                builder.append(getString(R.string.app_wednesday)).append(" ");
                            }
                        } else if (i == 3) {
                            if (day.equals("1")) {
                                builder.append(getString(R.string.app_thursday)).append(" ");
                            }
                        } else if (i == 2) {
                            if (day.equals("1")) {
                                builder.append(getString(R.string.app_friday)).append(" ");
                            }
                        } else if (i == 1) {
                            if (day.equals("1")) {
                                builder.append(getString(R.string.app_saturday)).append(" ");
                            }
                        } else if (i == 0) {
                            if (day.equals("1")) {
                                builder.append(getString(R.string.app_sunday)).append(" ");
                            }
                        }
                    }
                    tv_repeat_value.setText(builder.toString());
                    rl_date.setVisibility(View.GONE);

                }
            });



            weekDayDialog.setContentView(view);
        }

        // Clears every row first, because the list is reused and checks from a cancelled session
        // would otherwise stay.
        for (WeekDay weekDay : days) {
            weekDay.setSelected(false);
        }

        // Maps code index 6 to row 0 (Monday) down to index 0 to row 6 (Sunday). For example
        // "0011111" checks rows 0 to 4, Monday to Friday.
        for (int i = selectDay.length() - 1; i >= 0; i--) {
            String day = selectDay.substring(i, i + 1);
            if (i == 6) {
                if (day.equals("1")) {
                    days.get(0).setSelected(true);
                }
            } else if (i == 5) {
                if (day.equals("1")) {
                    days.get(1).setSelected(true);
                }
            } else if (i == 4) {
                if (day.equals("1")) {
                    days.get(2).setSelected(true);
                }
            } else if (i == 3) {
                if (day.equals("1")) {
                    days.get(3).setSelected(true);
                }
            } else if (i == 2) {
                if (day.equals("1")) {
                    days.get(4).setSelected(true);
                }
            } else if (i == 1) {
                if (day.equals("1")) {
                    days.get(5).setSelected(true);
                }
            } else if (i == 0) {
                if (day.equals("1")) {
                    days.get(6).setSelected(true);
                }
            }
        }

        // Redraws the rows so the checks set above appear.
        dayAdapter.notifyDataSetChanged();

        weekDayDialog.show();
    }
    final void dismissWeekDayDialog() {
        if (weekDayDialog != null) {
            weekDayDialog.dismiss();
        }
    }

    /**
     * Year, month and day picker for the one-time date. The first call builds the wheels, and
     * later calls reselect them and rebuild the day list.
     */
    private void showCandlarDialog(String year, String month, String day) {
        if (candlarDialog == null) {
            candlarDialog = new FullDialog(this);

            View view = LayoutInflater.from(this).inflate(R.layout.view_candlar, null);
            View vView = view.findViewById(R.id.view);
            Button btn_cancel = view.findViewById(R.id.btn_cancel);
            Button btn_sure = view.findViewById(R.id.btn_sure);

            spv_year = view.findViewById(R.id.spv_year);
            spv_month = view.findViewById(R.id.spv_month);
            spv_day = view.findViewById(R.id.spv_day);

            List<String> yearList = new ArrayList<>();
            // Years run from 1920 to the current year plus one, since the loop stops before
            // current year plus two.
            for (int i = 1920; i < CalendarUtils.getCurYear() + 2; i++) {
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
            // CalendarUtils.getDay gives the number of day items for the given year and month.
            int days = CalendarUtils.getDay(year, month);
            List<String> dayList = new ArrayList<>();
            for (int i = 1; i <= days; i++) {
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
                selectDay2 = day;
            }

            // Rebuilds the day list from the selected year and month so its length fits that
            // month.
            int selectedDays = CalendarUtils.getDay(selectYear, selectMonth);
            List<String> daysList = new ArrayList<>();
            for (int i = 1; i <= selectedDays; i++) {
                if (i < 10) {
                    daysList.add("0" + i);
                } else {
                    daysList.add(i + "");
                }
            }
            spv_day.setData(daysList);
            // A day past the end of the list falls back to "01". For example, if getDay returns 30
            // and the day is "31", "01" is selected.
            if (CalendarUtils.parseInt(selectDay2) > days) {
                selectDay2 = "01";
            }
            spv_day.setSelected(selectDay2);


            // Changing the year reloads the months, keeps the chosen month and rebuilds the days,
            // because the number of days can change with the year.
            spv_year.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectYear = text;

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
                    List<String> dataList1 = new ArrayList<>();
                    for (int i = 1; i <= days; i++) {
                        if (i < 10) {
                            dataList1.add("0" + i);
                        } else {
                            dataList1.add(i + "");
                        }
                    }
                    spv_day.setData(dataList1);
                    if (CalendarUtils.parseInt(selectDay2) > days) {
                        selectDay2 = "01";
                    }
                    spv_day.setSelected(selectDay2);
                }

                @Override
                public void onScroll(boolean down, String post) {

                }
            });
            // Stored in monthSelectListener as well as set on the wheel, so the reuse path can run
            // the same rebuild.
            spv_month.setOnSelectListener(monthSelectListener = new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectMonth = text;
                    int days = CalendarUtils.getDay(selectYear, selectMonth);
                    List<String> dataList1 = new ArrayList<>();
                    for (int i = 1; i <= days; i++) {
                        if (i < 10) {
                            dataList1.add("0" + i);
                        } else {
                            dataList1.add(i + "");
                        }
                    }

                    spv_day.setData(dataList1);
                    if (CalendarUtils.parseInt(selectDay2) > days) {
                        selectDay2 = "01";
                    }
                    spv_day.setSelected(selectDay2);
                }

                @Override
                public void onScroll(boolean down, String post) {

                }
            });
            // The day wheel only records its value; the list itself is rebuilt by the year and
            // month handlers.
            spv_day.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectDay2 = text;
                }

                @Override
                public void onScroll(boolean down, String post) {

                }
            });


            vView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissCandlarDialog();
                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissCandlarDialog();
                }
            });
            // Closes the dialog and commits the date as year-month-day, the form the date row
            // later splits again.
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissCandlarDialog();
                    birthDay = selectYear + "-" + selectMonth + "-" + selectDay2;
                    tv_date.setText(birthDay);
                }
            });
            candlarDialog.setContentView(view);
            candlarDialog.setCanceledOnTouchOutside(false);

            candlarDialog.show();
        } else {
            // When the dialog is reused, the wheels are reselected and the day list is rebuilt
            // for the selected month. An empty part falls back to a fixed value.
            if (!year.isEmpty()) {
                spv_year.setSelected(year);
                selectYear = year;
            } else {
                spv_year.setSelected("2022");
                selectYear = "2022";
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
                selectDay2 = day;
            } else {
                spv_day.setSelected("30");
                selectDay2 = "30";
            }
            // Runs the month handler by hand so the day list is rebuilt for the reselected year
            // and month, and a day past the end becomes "01".
            monthSelectListener.onSelect(selectMonth);

            candlarDialog.show();
        }
    }

    final void dismissCandlarDialog(){
        if(candlarDialog != null){
            candlarDialog.dismiss();
        }
    }

    /**
     * Reads the device's alarms into clocks, clearing it first so repeated reads do not leave
     * stale entries. Only a READ_SUCCESS with a non-empty list adds anything.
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
                    List<AlarmConfig> alarms = alarm.getAlarms();
                    if (alarms != null && alarms.size() > 0) {
                        clocks.addAll(alarms);
                    }
                }
            }
        });
    }

    /**
     * Sends the edited alarm. On SETTING_SUCCESS it shows a toast and closes the screen; on
     * ALARM_FULL or SETTING_FAIL it only shows a toast, so the user can try again. Other statuses
     * are ignored.
     */
    void modifyClock(AlarmConfig alarmConfig) {
        DeviceOptManager.getInstance(this).modifyAlarm(alarmConfig, new AlarmListener() {
            @Override
            public void onAlarm(Alarm alarm) {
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

    /**
     * Asks the device to delete the alarm at the given position. Success shows a toast and closes
     * the screen, failure shows a toast, and any other status does nothing.
     */
    void deleteClock(int i) {
        DeviceOptManager.getInstance(this).deleteAlarm(i, new AlarmListener() {
            @Override
            public void onAlarm(Alarm alarm) {
                if (alarm.getStatus() == OptStatus.SETTING_SUCCESS) {
                    showToast(R.string.app_delete_success);
                    finish();
                } else if (alarm.getStatus() == OptStatus.SETTING_FAIL) {
                    showToast(R.string.app_delete_fail);
                }
            }
        });
    }
}
