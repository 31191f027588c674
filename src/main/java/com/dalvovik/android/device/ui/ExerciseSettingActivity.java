/*
 * Edits a device reminder setting made of an enable flag, a start hour, an end hour and an
 * interval. It reads the setting through DeviceOptManager when the screen opens and writes it back
 * on the set button. Values live twice: string fields that each picker's onSelect overwrites, and
 * int fields that the separate sure listener classes fill by parsing those strings. The set button
 * packs the int fields into an ApplicationLayerSitPacket. Each of the three dialogs is built on
 * its first open and reused, and the package-private fields let the listener classes read and
 * write this state.
 */
package com.dalvovik.android.device.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.LongSeatListener;
import com.dalvovik.android.util.StringUtil;
import com.dalvovik.android.widget.FullDialog;
import com.dalvovik.android.widget.SlidePickerView;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSitPacket;

import java.util.ArrayList;
import java.util.List;

public class ExerciseSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Sent as mEnable. The checked-change handler keeps it equal to the switch, and readExercise
     * sets it from the device packet.
     */
    private boolean flag = false;
    /**
     * Start hour as an int: 8 until readExercise or StartSureListener changes it. The set button
     * requires it to be below eh.
     */
    int sh = 8;
    private int sm = 0;
    /**
     * End hour as an int, written by EndSureListener and readExercise and sent as the stop time.
     */
    int eh = 18;
    private int em = 0;
    /**
     * Starts at the default threshold 30 until a device read or a threshold confirm sets it.
     */
    int interval = 30;

    /**
     * Assigned only here; while false, every minute list built in this class holds only "00".
     */
    private boolean supportMinute = false;
    /**
     * While true, hour pickers offer "00".."23". False narrows them to "08".."18" and enables the
     * hour clamping in readExercise and the 18:00 minute limit in the hour listeners.
     */
    private boolean supportAllTime = true; // 支持全天24H

    @BindView(R.id.sw_reminder)
    Switch sw_reminder;
    @BindView(R.id.tv_begin)
    TextView tv_begin;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_interval)
    TextView tv_interval;

    /**
     * Null until first opened, then reused, so later opens only reselect picker values.
     */
    private Dialog startDialog;
    private Dialog endDialog;
    private Dialog thresholdDialog;

    /**
     * Assigned only when their dialog is first built; the show methods reselect values on them on
     * every open.
     */
    private SlidePickerView spv_start_hour;
    private SlidePickerView spv_start_min;
    private SlidePickerView spv_end_hour;
    private SlidePickerView spv_end_min;
    private SlidePickerView spv_threshold;

    /**
     * Picker selections as strings, overwritten as soon as a picker reports a selection, even
     * before confirm. The sure listeners parse them into the int fields. The defaults match sh, eh
     * and interval.
     */
    String startHour = "08";
    String startMin = "00";
    String endHour = "18";
    String endMin = "00";
    String threshold = "30";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_setting);
        // Binding must follow setContentView so the views exist, and precede initData, which uses
        // toolbar.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        // The result arrives through a callback, so sh, eh and interval keep their defaults until
        // a packet is applied.
        readExercise();
    }

    @OnClick({R.id.rl_begin, R.id.rl_end, R.id.rl_interval, R.id.btn_set})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_begin:
                // Dialogs open on the current strings, so a reopened picker starts at the last
                // value stored there.
                showStartDialog(startHour, startMin);
                break;
            case R.id.rl_end:
                showEndDialog(endHour, endMin);
                break;
            case R.id.rl_interval:
                showThresholdDialog(threshold);
                break;
            case R.id.btn_set:
                ApplicationLayerSitPacket sitPacket = new ApplicationLayerSitPacket();
                // Start must be strictly before end. With sh 8 and eh 8, or sh 20 and eh 6, only a
                // toast is shown and nothing is sent.
                if (eh <= sh) {
                    showToast(R.string.app_start_end);
                } else {
                    // Only whole hours go into the packet; the minute strings are display-only.
                    sitPacket.setmStartNotifyTime(sh);
                    sitPacket.setmStopNotifyTime(eh);
                    sitPacket.setmNotifyTime(interval);
                    sitPacket.setmEnable(flag);
                    // Day flags are sent with all eight bits set.
                    sitPacket.setmDayFlags((byte) 0xFF);
                    setExercise(sitPacket);
                }
                break;
        }
    }

    @OnCheckedChanged({R.id.sw_reminder})
    public void OnCheckedChangeListener(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sw_reminder:
                // Reads the switch itself. A setChecked in readExercise that changes the state
                // also lands here.
                flag = sw_reminder.isChecked();
                break;
        }
    }

    /**
     * The parameters sh and sm are strings to select, and they shadow the int fields of the same
     * names. The first call inflates view_time, fills the hour and minute lists and attaches
     * listeners; every call then selects the values and shows the dialog.
     */
    private void showStartDialog(String sh, String sm) {
        if (null == startDialog) {
            startDialog = new FullDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.view_time, null);
            View viewBg = view.findViewById(R.id.view);
            Button cancel = (Button) view.findViewById(R.id.btn_cancel);
            Button sure = (Button) view.findViewById(R.id.btn_sure);
            spv_start_hour = (SlidePickerView) view.findViewById(R.id.spv_hour);
            spv_start_min = (SlidePickerView) view.findViewById(R.id.spv_min);
            List<String> data = new ArrayList<String>();
            // Hours run "00".."23" (24 entries) for all-day, else "08".."18" (11 entries). Values
            // up to 9 get a leading zero, so 5 becomes "05".
            if (supportAllTime) {
                for (int i = 0; i < 24; i += 1) {
                    if (i <= 9) {
                        data.add("0" + i);
                    } else {
                        data.add("" + i);
                    }
                }
            } else {
                for (int i = 8; i < 19; i += 1) {
                    if (i <= 9) {
                        data.add("0" + i);
                    } else {
                        data.add("" + i);
                    }
                }
            }
            // Stores the hour at once. In 08..18 mode, hour "18" cuts the minute list to "00" so
            // the range cannot pass 18:00, and other hours restore the full list or "00".
            spv_start_hour.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    startHour = text;
                    if (!supportAllTime) {
                        // 8:00~18:00
                        if (startHour.equals("18")) {
                            List<String> data = new ArrayList<String>();
                            data.add("00");
                            spv_start_min.setData(data);
                            startMin = "00";
                        } else {
                            List<String> data = new ArrayList<String>();
                            if (supportMinute) {
                                for (int i = 0; i < 60; i += 1) {
                                    if (i <= 9) {
                                        data.add("0" + i);
                                    } else {
                                        data.add("" + i);
                                    }
                                }
                            } else {
                                data.add("00");
                                startMin = "00";
                            }
                            spv_start_min.setData(data);
                        }
                        // Reselects startMin after the minute list is replaced, so the picker
                        // matches the stored minute.
                        spv_start_min.setSelected(startMin);
                    }
                }

                @Override
                public void onScroll(boolean scrolling, String text) {

                }
            });

            // Minutes are "00".."59" when supported, else only "00".
            List<String> minArr = new ArrayList<String>();
            if (supportMinute) {
                for (int i = 0; i < 60; i += 1) {
                    if (i <= 9) {
                        minArr.add("0" + i);
                    } else {
                        minArr.add("" + i);
                    }
                }
            } else {
                minArr.add("00");
            }
            spv_start_hour.setIsLoop(true);
            spv_start_min.setIsLoop(true);
            spv_start_hour.setData(data);
            spv_start_min.setData(minArr);
            // Each listener keeps this activity and closes or confirms through its package-private
            // members.
            viewBg.setOnClickListener(new StartDialogBackgroundListener(this));
            cancel.setOnClickListener(new StartCancelListener(this));
            sure.setOnClickListener(new StartSureListener(this));
            spv_start_min.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    startMin = text;
                }

                @Override
                public void onScroll(boolean scrolling, String text) {

                }
            });
            startDialog.setContentView(view);
            // Outside touches do not close the dialog; the background view's listener dismisses it
            // instead.
            startDialog.setCanceledOnTouchOutside(false);
        }

        // Runs on every open after the lists exist, so the picker lands on the passed values.
        spv_start_hour.setSelected(sh);
        spv_start_min.setSelected(sm);
        startDialog.show();
    }

    /**
     * Called from the start listener classes; the null check covers a dialog that was never built.
     */
    final void dismissStartDialog() {
        if (null != startDialog) {
            startDialog.dismiss();
        }
    }

    /**
     * Uses the same build-once pattern as showStartDialog, but the pickers write endHour and
     * endMin and the buttons use the End listener classes.
     */
    private void showEndDialog(String sh, String sm) {
        if (null == endDialog) {
            endDialog = new FullDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.view_time, null);
            View viewBg = view.findViewById(R.id.view);
            Button cancel = (Button) view.findViewById(R.id.btn_cancel);
            Button sure = (Button) view.findViewById(R.id.btn_sure);
            spv_end_hour = (SlidePickerView) view.findViewById(R.id.spv_hour);
            spv_end_min = (SlidePickerView) view.findViewById(R.id.spv_min);
            List<String> data = new ArrayList<String>();
            if (supportAllTime) {
                for (int i = 0; i < 24; i += 1) {
                    if (i <= 9) {
                        data.add("0" + i);
                    } else {
                        data.add("" + i);
                    }
                }
            } else {
                for (int i = 8; i < 19; i += 1) {
                    if (i <= 9) {
                        data.add("0" + i);
                    } else {
                        data.add("" + i);
                    }
                }
            }
            spv_end_hour.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // In 08..18 mode, "18" restricts minutes to "00" so the end time stops at
                    // 18:00.
                    endHour = text;
                    if (!supportAllTime) {
                        // 8:00~18:00
                        if (endHour.equals("18")) {
                            List<String> data = new ArrayList<String>();
                            data.add("00");
                            spv_end_min.setData(data);
                            endMin = "00";
                        } else {
                            List<String> data = new ArrayList<String>();
                            if (supportMinute) {
                                for (int i = 0; i < 60; i += 1) {
                                    if (i <= 9) {
                                        data.add("0" + i);
                                    } else {
                                        data.add("" + i);
                                    }
                                }
                            } else {
                                data.add("00");
                                endMin = "00";
                            }
                            spv_end_min.setData(data);
                        }
                        spv_end_min.setSelected(endMin);
                    }
                }

                @Override
                public void onScroll(boolean scrolling, String text) {

                }
            });

            List<String> minArr = new ArrayList<String>();
            if (supportMinute) {
                for (int i = 0; i < 60; i += 1) {
                    if (i <= 9) {
                        minArr.add("0" + i);
                    } else {
                        minArr.add("" + i);
                    }
                }
            } else {
                minArr.add("00");
            }
            spv_end_hour.setIsLoop(true);
            spv_end_min.setIsLoop(true);
            spv_end_hour.setData(data);
            spv_end_min.setData(minArr);
            viewBg.setOnClickListener(new EndDialogBackgroundListener(this));
            cancel.setOnClickListener(new EndCancelListener(this));
            sure.setOnClickListener(new EndSureListener(this));
            spv_end_min.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    endMin = text;
                }

                @Override
                public void onScroll(boolean scrolling, String text) {

                }
            });

            endDialog.setContentView(view);
            endDialog.setCanceledOnTouchOutside(false);
        }
        spv_end_hour.setSelected(sh);
        spv_end_min.setSelected(sm);
        endDialog.show();
    }

    final void dismissEndDialog() {
        if (null != endDialog) {
            endDialog.dismiss();
        }
    }

    /**
     * Builds the dialog once from view_threshold. The first call selects and shows inside the
     * build branch, and later calls only reselect and show.
     */
    private void showThresholdDialog(String threshold) {
        if (null == thresholdDialog) {
            thresholdDialog = new FullDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.view_threshold, null);
            View viewBg = view.findViewById(R.id.view);
            Button cancel = (Button) view.findViewById(R.id.btn_cancel);
            Button sure = (Button) view.findViewById(R.id.btn_sure);
            spv_threshold = (SlidePickerView) view.findViewById(R.id.spv_threshold);
            List<String> data = new ArrayList<String>();
            // Offers "30".."240" inclusive, 211 entries, the same range that readExercise clamps
            // the device value into.
            for (int i = 30; i <= 240; i += 1) {
                data.add("" + i);
            }
            spv_threshold.setData(data);
            spv_threshold.setSelected(threshold);
            viewBg.setOnClickListener(new ThresholdDialogBackgroundListener(this));
            cancel.setOnClickListener(new ThresholdCancelListener(this));
            sure.setOnClickListener(new ThresholdSureListener(this));
            spv_threshold.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // Qualified because the parameter threshold shadows this field.
                    ExerciseSettingActivity.this.threshold = text;
                }

                @Override
                public void onScroll(boolean scrolling, String text) {

                }
            });
            thresholdDialog.setContentView(view);
            thresholdDialog.setCanceledOnTouchOutside(false);
            thresholdDialog.show();
        } else {
            spv_threshold.setSelected(threshold);
            thresholdDialog.show();
        }
    }

    /**
     * Called from the threshold listener classes; null until the dialog is first built.
     */
    final void dismissThresholdDialog() {
        if (null != thresholdDialog) {
            thresholdDialog.dismiss();
        }
    }

    /**
     * A string of two or more characters starting with "0" is read from its second character
     * alone, so "08" gives 8. Others go straight to Integer.parseInt: "18" gives 18, "0" gives 0,
     * "240" gives 240. The shown callers pass hour strings and threshold strings.
     */
    final int parseInt(String number) {
        if (number.startsWith("0") && number.length() >= 2) {
            return Integer.parseInt(number.substring(1, 2));
        } else {
            return Integer.parseInt(number);
        }
    }

    void readExercise() {
        // onFail and onSuccess only show toasts, and onLongSeat applies the packet to fields and
        // views.
        DeviceOptManager.getInstance(this).readLongSeat(new LongSeatListener() {
            @Override
            public void onFail() {
                showToast(R.string.app_read_fail);
            }

            @Override
            public void onSuccess() {
                showToast(R.string.app_read_success);
            }

            @Override
            public void onLongSeat(ApplicationLayerSitPacket sitPacket) {
                // A null packet leaves every field and view unchanged.
                if (sitPacket != null) {
                    flag = sitPacket.getmEnable();
                    sh = sitPacket.getmStartNotifyTime();
                    eh = sitPacket.getmStopNotifyTime();
                    interval = sitPacket.getmNotifyTime();
                    // Without 24 hour pickers, device hours are clamped to the 08..18 picker
                    // range: start below 8 becomes 8, and end above 18 or 0 becomes 18. E.g. 6..22
                    // shows as 08..18. Start above 18 is kept.
                    if (!supportAllTime) {
                        if (sh < 8) {
                            sh = 8;
                        }
                        if (eh > 18 || eh == 0) {
                            eh = 18;
                        }
                    }
                    // Keeps interval inside the picker list: 10 becomes 30, 300 becomes 240, and
                    // 45 stays.
                    if (interval < 30) {
                        interval = 30;
                    } else if (interval > 240) {
                        interval = 240;
                    }
                    // Hour strings are rebuilt from these ints so the dialogs reopen on
                    // them. Minute strings keep their current values.
                    startHour = StringUtil.getTwoStr(sh);
                    endHour = StringUtil.getTwoStr(eh);
                    threshold = interval + "";
                    // If this changes the switch state, the checked-change handler sets flag again
                    // from the switch.
                    sw_reminder.setChecked(flag);
                    tv_begin.setText(startHour + ":" + startMin);
                    tv_end.setText(endHour + ":" + endMin);
                    tv_interval.setText(threshold + "");
                }
            }
        });
    }

    void setExercise(ApplicationLayerSitPacket sitPacket) {
        // Sends the packet and reports the outcome by toast; onLongSeat is left empty on this
        // path.
        DeviceOptManager.getInstance(this).setLongSeat(sitPacket, new LongSeatListener() {
            @Override
            public void onFail() {
                showToast(R.string.app_set_fail);
            }

            @Override
            public void onSuccess() {
                showToast(R.string.app_set_success);
            }

            @Override
            public void onLongSeat(ApplicationLayerSitPacket sitPacket) {

            }
        });
    }

}
