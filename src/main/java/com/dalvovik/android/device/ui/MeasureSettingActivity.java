/*
 * Shows and changes two measurement switches on a device: heart rate detection and blood pressure
 * detection. On creation it reads both settings from DeviceOptManager and sets the switches from
 * the replies. When the user flips a switch, the new state is sent back to the device. The
 * updatingFromDevice flag is raised around each setChecked made from a read reply, so the
 * checked-change handler can tell those changes apart from user taps. Each request reports its
 * outcome with a toast.
 */
package com.dalvovik.android.device.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.BpControlListener;
import com.dalvovik.android.deviceopt.listener.HrDetectListener;
import com.dalvovik.android.deviceopt.model.HrDetect;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerBp2ControlPacket;

public class MeasureSettingActivity extends BaseActivity{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sw_hr)
    Switch sw_hr;
    @BindView(R.id.sw_bp)
    Switch sw_bp;
    private String tag = "MeasureSettingActivity";
    /**
     * True only while a read reply is applying its value to a switch.
     */
    private boolean updatingFromDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_setting);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        toolbar.setNavigationOnClickListener(new MeasureSettingActivityBackListener(this));
        readRateMeasure();
        // The two reads are sent one after another without waiting. Their replies may arrive in
        // either order, and each one touches only its own switch.
        readBpMeasure();
    }

    /**
     * This also fires when a read result changes a switch through setChecked; such changes are
     * not sent back to the device.
     */
    @OnCheckedChanged({R.id.sw_hr,R.id.sw_bp})
    public void OnCheckedChangeListener(CompoundButton compoundButton, boolean b) {
        if (updatingFromDevice) {
            return;
        }
        switch(compoundButton.getId()){
            case R.id.sw_hr:
                HrDetect hrDetect = new HrDetect();
                hrDetect.setOpen(compoundButton.isChecked());
                // The interval is always sent as 0; only the open state comes from the switch.
                hrDetect.setInterval(0);
                setHr(hrDetect);
                break;
            case R.id.sw_bp:
                // Blood pressure takes only an on/off flag, with no interval.
                setBp(compoundButton.isChecked());
                break;
        }
    }

    void setHr(HrDetect hrDetect){
        DeviceOptManager.getInstance(this).setHrDetect(hrDetect, new HrDetectListener() {
            @Override
            public void onFail() {
                showToast(R.string.app_set_fail);
            }

            @Override
            public void onSuccess(HrDetect hrDetect) {
                showToast(R.string.app_set_success);
            }
        });
    }


    void readRateMeasure(){
        DeviceOptManager.getInstance(this).readHrDetect(new HrDetectListener() {
            @Override
            public void onFail() {
                showToast(R.string.app_read_fail);
            }

            @Override
            public void onSuccess(HrDetect hrDetect) {
                Log.i(tag,"hrDetect = "+hrDetect.toString());
                // setChecked calls the checked-change listener synchronously when the state
                // differs, so the flag must be set before it and cleared right after. If the
                // switch already matches, no callback fires at all.
                updatingFromDevice = true;
                sw_hr.setChecked(hrDetect.isOpen());
                updatingFromDevice = false;
            }
        });
    }

    void setBp(boolean open){
        DeviceOptManager.getInstance(this).setBpDetect(open, new BpControlListener() {
            @Override
            public void onFail() {
                showToast(R.string.app_set_fail);
            }

            @Override
            public void onSuccess(ApplicationLayerBp2ControlPacket bp2ControlPacket) {
                showToast(R.string.app_set_success);
            }
        });
    }

    void readBpMeasure(){
        DeviceOptManager.getInstance(this).readBpDetect(new BpControlListener() {
            @Override
            public void onFail() {
                showToast(R.string.app_read_fail);
            }

            @Override
            public void onSuccess(ApplicationLayerBp2ControlPacket bp2ControlPacket) {
                Log.i(tag,"hrDetect = "+bp2ControlPacket.toString());
                // Same guard as in the heart rate read, so the reported state is not echoed back
                // as a new setting.
                updatingFromDevice = true;
                sw_bp.setChecked(bp2ControlPacket.isOpen());
                updatingFromDevice = false;
            }
        });
    }




}
