/*
 * Binds Spo2Activity's views to its fields and routes clicks on four views to the activity's
 * onClick. The constructor looks up each view in the source view, casts it to the field type and
 * stores it on the target. Debounced listeners forward clicks, and the clickable views are also
 * kept here so unbind can detach their listeners. unbind clears the target's view fields and may
 * run only once per binding.
 */
package com.dalvovik.android.main.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;
import com.dalvovik.android.widget.Spo2View;

public class Spo2Activity_ViewBinding implements Unbinder {
    private Spo2Activity target;

    /**
     * Kept only so unbind can remove the listeners; the target's own fields are set to null
     * separately.
     */
    private View tvDateView;
    private View ibLeftView;
    private View ibRightView;
    private View rlRateDataView;

    public Spo2Activity_ViewBinding(Spo2Activity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public Spo2Activity_ViewBinding(final Spo2Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
        target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        tvDateView = view;
        // The debouncing listener skips clicks that arrive while an earlier click is still being
        // dispatched, then passes the view to target.onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The layout id iv_left is stored in the field ib_left.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ib_left' and method 'onClick'");
        target.ib_left = Utils.castView(view, R.id.iv_left, "field 'ib_left'", ImageButton.class);
        ibLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ib_right' and method 'onClick'");
        target.ib_right = Utils.castView(view, R.id.iv_right, "field 'ib_right'", ImageButton.class);
        ibRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four views get no listener, so nothing for them needs undoing in unbind.
        target.sv_spo2 = Utils.findRequiredViewAsType(source, R.id.sv_spo2, "field 'sv_spo2'", Spo2View.class);
        target.tv_last_rate = Utils.findRequiredViewAsType(source, R.id.tv_last_rate, "field 'tv_last_rate'", TextView.class);
        target.tv_low_rate = Utils.findRequiredViewAsType(source, R.id.tv_low_rate, "field 'tv_low_rate'", TextView.class);
        target.tv_high_rate = Utils.findRequiredViewAsType(source, R.id.tv_high_rate, "field 'tv_high_rate'", TextView.class);
        // rl_rate_data has no field on the target; it is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.rl_rate_data, "method 'onClick'");
        rlRateDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading the target into a local and then nulling the field makes a second call hit the
        // IllegalStateException.
        Spo2Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.tv_date = null;
        target.ib_left = null;
        target.ib_right = null;
        target.sv_spo2 = null;
        target.tv_last_rate = null;
        target.tv_low_rate = null;
        target.tv_high_rate = null;

        // Detaching listeners stops the views from calling back into an activity whose fields are
        // now null.
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        ibLeftView.setOnClickListener(null);
        ibLeftView = null;
        ibRightView.setOnClickListener(null);
        ibRightView = null;
        rlRateDataView.setOnClickListener(null);
        rlRateDataView = null;
    }
}
