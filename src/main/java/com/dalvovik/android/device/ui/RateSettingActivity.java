/*
 * Lets the user read and change a heart-rate reminder on a connected device through
 * DeviceOptManager. On creation the layout is bound by ButterKnife, then readRate asks the device
 * for its current setting, and the callback fills the switch and the value text with a rate
 * clamped to 100–220. Tapping the high-rate row opens a picker dialog that is built on the first
 * tap and reused after that, and each picker selection is stored in selectHighRate. The set button
 * sends the stored rateFlag and highRate to the device, and toasts report success or failure for
 * both the read and the write.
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
import com.dalvovik.android.deviceopt.listener.RateReminderListener;
import com.dalvovik.android.widget.FullDialog;
import com.dalvovik.android.widget.SlidePickerView;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerRateReminderControlPacket;

import java.util.ArrayList;
import java.util.List;

public class RateSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sw_reminder)
    Switch sw_reminder;
    @BindView(R.id.tv_value)
    TextView tv_value;
    private Dialog rateDialog;
    private SlidePickerView spv_rate;
    /**
     * Switch state that is sent to the device; it is updated both by the device read and by the
     * user toggling the switch.
     */
    private boolean rateFlag;
    /**
     * Stays 100 until the device read returns, and is the rate the set button sends.
     */
    int highRate = 100;
    /**
     * The picker's current choice, kept apart from highRate; it is reset to the passed rate each
     * time the dialog opens.
     */
    int selectHighRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_setting);
        // Binding must come before initData, because initData uses toolbar and the read callback
        // writes to sw_reminder and tv_value.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Back navigation closes the screen through RateSettingActivityBackListener.
        toolbar.setNavigationOnClickListener(new RateSettingActivityBackListener(this));
        readRate();

    }

    @OnClick({R.id.rl_high_rate, R.id.btn_set})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_high_rate:
                //提醒超过静息心率
                showRateDialog(highRate);
                break;
            case R.id.btn_set:
                // Sends the stored values, not selectHighRate.
                setRateReminder(rateFlag, highRate);
                break;
        }
    }

    @OnCheckedChanged({R.id.sw_reminder})
    public void OnCheckedChangeListener(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.sw_reminder:
                // Because setChecked in readRate also fires this listener when the state changes,
                // rateFlag is kept in step with the switch either way.
                rateFlag = sw_reminder.isChecked();
            default:
                break;
        }
    }

    void readRate() {
        DeviceOptManager.getInstance(this).readRateReminder(new RateReminderListener() {
            @Override
            public void onValue(ApplicationLayerRateReminderControlPacket data) {
                rateFlag = data.isOpen();
                sw_reminder.setChecked(rateFlag);
                highRate = data.getValue();
                // Clamping keeps the value inside the picker's list; for example, a device value
                // of 80 becomes 100, 250 becomes 220, and 150 stays 150.
                if (highRate < 100) {
                    highRate = 100;
                } else if (highRate > 220) {
                    highRate = 220;
                }
                // Concatenation passes a String; setText with a bare int would be read as a string
                // resource id.
                tv_value.setText("" + highRate);

            }

            @Override
            public void onSuccess() {
                showToast(R.string.app_read_success);
            }

            @Override
            public void onFail() {
                showToast(R.string.app_read_fail);

            }
        });
    }

    /**
     * onValue is left empty because the write only reports success or failure.
     */
    void setRateReminder(boolean open, int rate) {
        DeviceOptManager.getInstance(this).setRateReminder(open, rate, new RateReminderListener() {
            @Override
            public void onValue(ApplicationLayerRateReminderControlPacket data) {

            }

            @Override
            public void onSuccess() {
                showToast(R.string.app_set_success);
            }

            @Override
            public void onFail() {
                showToast(R.string.app_set_fail);

            }
        });
    }

    /**
     * The first call inflates and wires the dialog; later calls only reselect the value and show
     * it again.
     */
    private void showRateDialog(int str_rate) {
        if (rateDialog == null) {

            rateDialog = new FullDialog(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View v = inflater.inflate(R.layout.view_one_sild, null);
            Button btn_cancel = v.findViewById(R.id.btn_cancel);
            Button btn_sure = v.findViewById(R.id.btn_sure);
            spv_rate = v.findViewById(R.id.spv_rate);
            v.setOnClickListener(new RateSettingActivityDialogRootListener(this));
            btn_cancel.setOnClickListener(new RateSettingActivityCancelListener(this));
            btn_sure.setOnClickListener(new RateSettingActivitySureListener(this));
            spv_rate.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // Every entry is a numeric string from the list built below, so parsing
                    // succeeds.
                    selectHighRate = Integer.parseInt(text);
                }

                @Override
                public void onScroll(boolean isFirst, String text) {
                }
            });
            List<String> data = new ArrayList<>();
            // 121 entries, 100 to 220 inclusive, matching the clamp range in readRate.
            for (int i = 100; i <= 220; i++) {
                data.add(i + "");
            }
            spv_rate.setData(data);
            spv_rate.setSelected(str_rate + "");
            selectHighRate = str_rate;
            rateDialog.setContentView(v);
            // Touches outside do not close the dialog, so it is closed only through its buttons.
            rateDialog.setCanceledOnTouchOutside(false);
            rateDialog.show();
        } else {
            spv_rate.setSelected(str_rate + "");
            selectHighRate = str_rate;
            rateDialog.show();
        }
    }

    /**
     * The null check covers calls made before the dialog has been built on the first
     * showRateDialog.
     */
    final void dismissRateDialog() {
        if (rateDialog != null) {
            rateDialog.dismiss();
        }
    }
}
