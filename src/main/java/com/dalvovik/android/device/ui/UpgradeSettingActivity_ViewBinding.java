/*
 * ButterKnife binder for UpgradeSettingActivity. It assigns all six view fields from a root view
 * and sends btn_upgrade clicks to the activity's onClick. unbind clears those same six fields and
 * the listener.
 */
package com.dalvovik.android.device.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class UpgradeSettingActivity_ViewBinding implements Unbinder {
    private UpgradeSettingActivity target;

    private View view7f080059;

    public UpgradeSettingActivity_ViewBinding(UpgradeSettingActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public UpgradeSettingActivity_ViewBinding(final UpgradeSettingActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with its quoted description if the id is absent or the view has
        // another type, so a layout mismatch fails at bind time rather than at first use.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_cur_version = Utils.findRequiredViewAsType(source, R.id.tv_cur_version, "field 'tv_cur_version'", TextView.class);
        target.rl_last_version = Utils.findRequiredViewAsType(source, R.id.rl_last_version, "field 'rl_last_version'", RelativeLayout.class);
        target.tv_last_version = Utils.findRequiredViewAsType(source, R.id.tv_last_version, "field 'tv_last_version'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        // btn_upgrade is both a field and a click target. It is fetched once untyped, then cast
        // for the field, and the same view receives the listener.
        view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onClick'");
        target.btn_upgrade = Utils.castView(view, R.id.btn_upgrade, "field 'btn_upgrade'", Button.class);
        // Kept separately because unbind nulls target.btn_upgrade but still needs the view to
        // detach its listener.
        view7f080059 = view;
        // The debouncing listener swallows rapid repeat clicks, so fullSync is not requested twice
        // by a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpgradeSettingActivity target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        // Clearing target first makes a second unbind throw instead of nulling fields twice.
        this.target = null;

        target.toolbar = null;
        target.tv_cur_version = null;
        target.rl_last_version = null;
        target.tv_last_version = null;
        target.tv_status = null;
        target.btn_upgrade = null;

        // Detaching the listener stops the button from holding the activity through the captured
        // target.
        view7f080059.setOnClickListener(null);
        view7f080059 = null;
    }
}
