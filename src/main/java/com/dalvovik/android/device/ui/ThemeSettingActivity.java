/*
 * Shows the home-style options in a two-column grid, reads the device's current style to highlight
 * it, and writes a new style when an item is tapped. onCreate inflates the layout and binds the
 * views. It then wires the toolbar, adapter and item listener before asking the device for the
 * current style. All device traffic goes through DeviceOptManager with HomeStyleListener
 * callbacks. Their results show up as toasts and as the adapter's selected index.
 */
package com.dalvovik.android.device.ui;

import android.content.Intent;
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

public class ThemeSettingActivity extends BaseActivity {
    private String tag = "ThemeSettingActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcy_theme)
    RecyclerView rcy_theme;

    ThemeAdapter themeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_setting);
        // Binding has to follow setContentView, because it looks views up in the inflated layout.
        // It has to precede initData, which dereferences toolbar and rcy_theme.
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new ThemeNavigationClickListener(this));
        themeAdapter = new ThemeAdapter(this);
        rcy_theme.setLayoutManager(new GridLayoutManager(this, 2));
        rcy_theme.setAdapter(themeAdapter);
        themeAdapter.setListener(new ThemeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The highlight moves at once and does not wait for the device's reply to
                // setHomeStyle. The reply only produces a toast.
                setHomeStyle(position);
                themeAdapter.setSelectIndex(position);
                themeAdapter.notifyDataSetChanged();

            }
        });
        // Runs last so that themeAdapter exists when onHomeStyle sets its index.
        readTheme();
    }

    @OnClick({R.id.btn_more_theme})
    void onClick(View view) {
        int id = view.getId();
        // ButterKnife registers this method only for btn_more_theme, so the id check always
        // matches here.
        if (id == R.id.btn_more_theme) {
            toMoreTheme();
        }
    }

    void toMoreTheme() {
        startActivity(new Intent(this, MoreThemeActivity.class));
    }

    void readTheme() {
        DeviceOptManager.getInstance(this).readHomeStyle(new HomeStyleListener() {
            @Override
            public void onFail() {
                showToast(R.string.app_read_fail);
            }

            @Override
            public void onHomeStyle(ApplicationLayerScreenStylePacket screenStylePacket) {
                Log.i(tag, "packet = " + screenStylePacket.toString());
                // The same int serves as the device style index and as the adapter position, here
                // and in setHomeStyle. For example, a packet with current index 3 highlights grid
                // position 3.
                themeAdapter.setSelectIndex(screenStylePacket.getCurIndex());
                // A full refresh redraws both the old and the new highlighted cell.
                themeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess() {
                showToast(R.string.app_read_success);
            }
        });
    }

    void setHomeStyle(int index) {
        DeviceOptManager.getInstance(this).setHomeStyle(index, new HomeStyleListener() {
            @Override
            public void onFail() {
                showToast(R.string.app_set_fail);
            }

            @Override
            public void onSuccess() {
                showToast(R.string.app_set_success);
            }

            @Override
            public void onHomeStyle(ApplicationLayerScreenStylePacket screenStylePacket) {

            }
        });
    }
}
