/*
 * Shows a two-column grid of themes and talks to the connected device through DeviceOptManager.
 * When the screen is created it reads the current home style, and the set button writes a home
 * style. Both requests report back through HomeStyleListener callbacks, which show a read or set
 * toast. A read also logs the returned packet. ButterKnife.bind runs after setContentView so the
 * bound toolbar and grid exist before initData uses them.
 */
package com.dalvovik.android.device.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.device.adapter.ThemeAdapter;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.HomeStyleListener;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerScreenStylePacket;

public class MoreThemeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rcy_theme)
    RecyclerView rcy_theme;

    ThemeAdapter themeAdapter;

    /**
     * Log tag used for the packet printed after a read.
     */
    private String tag = "ThemeSettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_theme);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        // The toolbar's back or navigation action is handled by NavigationClickListener, which is
        // given this activity.
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        themeAdapter = new ThemeAdapter(this);
        // The span of 2 lays the adapter's items out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rcy_theme.setLayoutManager(layoutManager);
        rcy_theme.setAdapter(themeAdapter);
        // The read starts only after the grid is set up, but its result is only logged and is not
        // shown in the grid.
        readTheme();
    }

    @OnClick({R.id.btn_set})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set:
                // The value sent is the constant 2. Nothing selected in the grid is read here.
                setHomeStyle(2);
                break;
        }
    }

    void readTheme() {
        DeviceOptManager.getInstance(this).readHomeStyle(new HomeStyleListener() {
            @Override
            public void onFail() {
                showToast(R.string.app_read_fail);
            }

            @Override
            public void onSuccess() {
                showToast(R.string.app_read_success);
            }

            @Override
            public void onHomeStyle(ApplicationLayerScreenStylePacket packet) {
                Log.i(tag, "packet = " + packet.toString());
            }
        });
    }

    void setHomeStyle(int style) {
        DeviceOptManager.getInstance(this).setHomeStyle(style, new HomeStyleListener() {
            @Override
            public void onFail() {
                showToast(R.string.app_set_fail);
            }

            @Override
            public void onSuccess() {
                showToast(R.string.app_set_success);
            }

            @Override
            public void onHomeStyle(ApplicationLayerScreenStylePacket packet) {

            }
        });
    }
}
