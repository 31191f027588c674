/*
 * Shows the device's screen brightness level and lets the user change it. onCreate binds the
 * views, then readLight asks DeviceOptManager for the level, and its onScreenLight callback stores
 * it in light and shows it in tv_value. The brightness row opens a reusable picker dialog. The
 * picker writes selectLight, and confirming copies selectLight into light and the label. Only the
 * set and reset buttons send light to the device through setLight, which reports the outcome with
 * a toast.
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
import com.dalvovik.android.deviceopt.listener.ScreenLightListener;
import com.dalvovik.android.widget.FullDialog;
import com.dalvovik.android.widget.SlidePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for reading and setting the device screen brightness level. The shown and sent value is kept in
 * light. The picker's pending choice stays in selectLight until the dialog is confirmed.
 */
public class LightSettingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_value)
    TextView tv_value;
    private String tag = "LightSettingActivity";
    private Dialog lightDialog;
    private SlidePickerView spv_rate;
    /**
     * Written by the picker's onSelect and seeded on each open. Only the confirm button reads it.
     */
    int selectLight;
    /**
     * Used until a read from the device replaces it.
     */
    int light = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_setting);
        // initData dereferences toolbar, so binding must come after setContentView and before
        // initData, or toolbar would still be null.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When the device reports its level, this fills light and tv_value.
        readLight();
    }

    @OnClick({R.id.btn_set, R.id.btn_reset, R.id.rl_light})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set:
                // Sends whatever light holds at this moment: the default 3, the last device read,
                // or the last confirmed picker choice.
                setLight(light);
                break;
            case R.id.btn_reset:
                // Reset always sends the middle level.
                light = 3;
                tv_value.setText("" + light);
                setLight(light);
                break;
            case R.id.rl_light:
                showLightDialog(light);
                break;
        }
    }

    /**
     * The parameter shadows the field light, so the confirm listener below must write through
     * LightSettingActivity.this.light.
     */
    private void showLightDialog(int light) {
        // Built once and reused; later opens only reset the picker to the current value.
        if (lightDialog == null) {
            lightDialog = new FullDialog(this);
            View lightView = LayoutInflater.from(this).inflate(R.layout.view_one_sild, null);
            Button cancel = lightView.findViewById(R.id.btn_cancel);
            Button sure = lightView.findViewById(R.id.btn_sure);
            spv_rate = lightView.findViewById(R.id.spv_rate);
            // A tap on the dialog's root view closes it like cancel, leaving light unchanged.
            lightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissLightDialog();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissLightDialog();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm only changes local state; nothing reaches the device until btn_set
                    // is pressed.
                    dismissLightDialog();
                    LightSettingActivity.this.light = selectLight;
                    tv_value.setText("" + selectLight);
                }
            });
            spv_rate.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // The picked label is parsed back to its level number; for example "4" gives
                    // 4.
                    selectLight = Integer.parseInt(text);
                }

                @Override
                public void onScroll(boolean isScrolling, String text) {

                }
            });
            List<String> levels = new ArrayList<>();
            // Levels 1 (dimmest) to 5 (brightest).
            for (int i = 1; i <= 5; i++) {
                levels.add("" + i);
            }
            spv_rate.setData(levels);
            lightDialog.setContentView(lightView);
            lightDialog.setCanceledOnTouchOutside(false);
        }
        // Runs on every open, not only the first, so the picker starts at the value passed in.
        spv_rate.setSelected("" + light);
        // Seeds the pending value so confirming without scrolling keeps the current value.
        selectLight = light;
        lightDialog.show();
    }

    /**
     * The null check lets this be called before the dialog has ever been built.
     */
    final void dismissLightDialog() {
        if (lightDialog != null) {
            lightDialog.dismiss();
        }
    }

    void readLight() {
        // onSuccess and onFail only show toasts. The level itself arrives separately through
        // onScreenLight.
        DeviceOptManager.getInstance(this).readScreenLight(new ScreenLightListener() {
            @Override
            public void onSuccess() {
                showToast(R.string.app_read_success);
            }

            @Override
            public void onFail() {
                showToast(R.string.app_read_fail);
            }

            @Override
            public void onScreenLight(int level) {
                LightSettingActivity.this.light = level;
                tv_value.setText("" + level);
            }
        });
    }

    void setLight(int level) {
        // onScreenLight is left empty here, so a set never changes light or the label; only the
        // toast tells the outcome.
        DeviceOptManager.getInstance(this).setScreenLight(level, new ScreenLightListener() {
            @Override
            public void onSuccess() {
                showToast(R.string.app_set_success);
            }

            @Override
            public void onFail() {
                showToast(R.string.app_set_fail);
            }

            @Override
            public void onScreenLight(int level) {

            }
        });
    }
}
