/*
 * Connects RateSettingActivity's annotated fields and handlers to views found under a given root,
 * and detaches them again on unbind. The one-argument constructor uses the activity's decor view
 * as that root. Each required lookup fails with the given description if the id is missing. The
 * three views that get listeners are kept in fields, so that unbind can remove those listeners and
 * clear the activity's fields, and unbind can succeed only once.
 */
package com.dalvovik.android.device.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class RateSettingActivity_ViewBinding implements Unbinder {
    private RateSettingActivity target;

    private View swReminderView;
    private View highRateView;
    private View setButtonView;

    public RateSettingActivity_ViewBinding(RateSettingActivity target) {
        // The window's decor view is the root that every lookup searches.
        this(target, target.getWindow().getDecorView());
    }

    public RateSettingActivity_ViewBinding(final RateSettingActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // The description string names the field and the method, and is used in the error message
        // if the view is absent.
        view = Utils.findRequiredView(source, R.id.sw_reminder, "field 'sw_reminder' and method 'OnCheckedChangeListener'");
        target.sw_reminder = Utils.castView(view, R.id.sw_reminder, "field 'sw_reminder'", Switch.class);
        // Kept so that unbind can remove this listener later.
        swReminderView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Forwards every change, including the ones made by setChecked in code.
                target.OnCheckedChangeListener(p0, p1);
            }
        });

        target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_high_rate, "method 'onClick'");
        highRateView = view;
        // A debouncing listener suppresses repeated clicks delivered in quick succession, so a
        // double tap does not open the dialog or send the setting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_set, "method 'onClick'");
        setButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RateSettingActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above sees the bindings as released.
        this.target = null;

        target.toolbar = null;
        target.sw_reminder = null;
        target.tv_value = null;

        ((CompoundButton) swReminderView).setOnCheckedChangeListener(null);
        swReminderView = null;
        highRateView.setOnClickListener(null);
        highRateView = null;
        setButtonView.setOnClickListener(null);
        setButtonView = null;
    }
}
