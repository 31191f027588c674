/*
 * Lets the user view and change a device's screen light time. On creation it asks DeviceOptManager
 * for the current value, stores it in light and shows it in tv_value. Clicks go through onClick,
 * which sends light to the device, resets it to 5, or opens a picker dialog. The dialog is built
 * once and reused, and its picker writes each chosen entry into selectLight. Device replies come
 * back through ScreenLightTimeListener callbacks, which show a toast for success or failure.
 */
package com.dalvovik.android.device.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.ScreenLightTimeListener;
import com.dalvovik.android.widget.FullDialog;
import com.dalvovik.android.widget.SlidePickerView;

import java.util.ArrayList;
import java.util.List;

public class LightTimeSettingActivity extends BaseActivity{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_value)
    TextView tv_value;
    private String tag = "LightTimeSettingActivity";
    private Dialog rateDialog;
    private SlidePickerView spv_rate;
    /**
     * Latest value picked in the dialog; it is set back to light every time the dialog opens.
     */
    int selectLight;
    /**
     * Value shown and sent to the device; it starts at 30 and is replaced when the read callback
     * delivers the device's value.
     */
    int light = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_time_setting);
        // Binding must come after setContentView so the layout's views exist, and before initData,
        // which uses toolbar.
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        toolbar.setNavigationOnClickListener(new LightTimeSettingActivityBackListener(this));
        readLightTime();
    }

    @OnClick({R.id.btn_set,R.id.btn_reset,R.id.rl_light_time})
    void onClick(View v){
        switch (v.getId()){
            case R.id.btn_set:
                // Sends light as it stands; in this class it changes only from a device read or a
                // reset, so without either the starting 30 is sent.
                setLightTime(light);
                break;
            case R.id.btn_reset:
                // Reset updates the field and the label first, so both match what is sent.
                light = 5;
                tv_value.setText(""+light);
                setLightTime(light);
                break;
            case R.id.rl_light_time:
                showRateDialog(light);
                break;
        }
    }



    /**
     * The parameter shadows the field and is the value to preselect. The first call builds and
     * wires the dialog, buttons and picker; later calls only reselect the value and show the
     * existing dialog again.
     */
    private void showRateDialog(int light) {
        if(rateDialog==null) {
            rateDialog = new FullDialog(this);
            View rateView = LayoutInflater.from(this).inflate(R.layout.view_one_sild,null);
            Button cancel = rateView.findViewById(R.id.btn_cancel);
            Button sure = rateView.findViewById(R.id.btn_sure);
            spv_rate = rateView.findViewById(R.id.spv_rate);
            rateView.setOnClickListener(new LightTimeSettingActivityDialogRootListener(this));
            cancel.setOnClickListener(new LightTimeSettingActivityCancelListener(this));
            sure.setOnClickListener(new LightTimeSettingActivitySureListener(this));
            spv_rate.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // Picker entries are built from integers below, so parseInt only ever receives
                    // those strings.
                    selectLight = Integer.parseInt(text);
                }

                @Override
                public void onScroll(boolean isScrolling,String text) {

                }
            });
            List<String> rates = new ArrayList<>();
            // The loop runs for i = 1 to 4, giving the entries "5", "10", "15" and "20".
            for(int i=1;i<5;i++){
                rates.add(5*i+"");
            }
            spv_rate.setData(rates);
            spv_rate.setSelected(""+light);
            // Seeding selectLight here stops a pick from an earlier opening from carrying over
            // when the user confirms without scrolling.
            selectLight = light;
            rateDialog.setContentView(rateView);
            // Outside touches do nothing, so only the dialog's own views can close it.
            rateDialog.setCanceledOnTouchOutside(false);
            rateDialog.show();
        }else{
            spv_rate.setSelected(""+light);
            selectLight = light;
            rateDialog.show();
        }

    }

    /**
     * Does nothing if the dialog has not been built yet.
     */
    final void dismissRateDialog(){
        if(rateDialog!=null) {
            rateDialog.dismiss();
        }
    }

    void readLightTime(){
        DeviceOptManager.getInstance(this).readScreenLightTime(new ScreenLightTimeListener() {
            @Override
            public void onFail() {
                showToast(R.string.app_read_fail);
            }

            @Override
            public void onSuccess() {
                showToast(R.string.app_read_success);
            }

            @Override
            public void onScreenLightTime(int screenLightTime) {
                // The device value replaces light, so later Set clicks and dialog openings start
                // from it.
                LightTimeSettingActivity.this.light = screenLightTime;
                tv_value.setText(""+LightTimeSettingActivity.this.light);
            }
        });
    }

    void setLightTime(int lightTime){
        DeviceOptManager.getInstance(this).setScreenLightTime(lightTime, new ScreenLightTimeListener() {
            @Override
            public void onFail() {
                showToast(R.string.app_set_fail);
            }

            @Override
            public void onSuccess() {
                showToast(R.string.app_set_success);
            }

            @Override
            public void onScreenLightTime(int screenLightTime) {

            }
        });
    }

}
