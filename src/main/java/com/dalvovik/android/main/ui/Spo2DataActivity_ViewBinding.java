/*
 * Binds Spo2DataActivity's views to its fields and sends clicks on the two arrow buttons to the
 * activity's onClick. The constructor finds each required view in the source, casts it and stores
 * it on the target. Each arrow gets a debounced listener, and both arrows are kept here so unbind
 * can detach them. unbind nulls the target's fields and throws if it is called a second time.
 */
package com.dalvovik.android.main.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;
import com.dalvovik.android.widget.EmptyRecyclerView;

public class Spo2DataActivity_ViewBinding implements Unbinder {
    private Spo2DataActivity target;

    private View ibRightView;
    private View ibLeftView;

    public Spo2DataActivity_ViewBinding(Spo2DataActivity target) {
        // Searches the window's decor view, so setContentView must have run before this.
        this(target, target.getWindow().getDecorView());
    }

    public Spo2DataActivity_ViewBinding(final Spo2DataActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        // iv_right is both a field and a click source. iv_left below has only a click handler, so
        // the activity holds no reference to it.
        View view = Utils.findRequiredView(source, R.id.iv_right, "field 'ib_right' and method 'onClick'");
        target.ib_right = Utils.castView(view, R.id.iv_right, "field 'ib_right'", ImageButton.class);
        ibRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rcy_step = Utils.findRequiredViewAsType(source, R.id.rcy_step, "field 'rcy_step'", EmptyRecyclerView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        ibLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // After the field is nulled, a repeated unbind throws instead of clearing twice.
        Spo2DataActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.tv_date = null;
        target.ib_right = null;
        target.rcy_step = null;
        target.rl_empty = null;

        // Removing the listeners keeps clicks from reaching an activity whose view fields are now
        // null.
        ibRightView.setOnClickListener(null);
        ibRightView = null;
        ibLeftView.setOnClickListener(null);
        ibLeftView = null;
    }
}
