/*
 * Finds the activity's toolbar and six value texts in a view tree and gives seven clickable views
 * one shared listener that calls the activity's onClick. The constructor must run before the
 * fields are read, and unbind may run only once: it clears both the fields and the listeners.
 */
package com.dalvovik.android.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

/**
 * Binds UserProfileActivity's toolbar and value texts, and routes its six rows and save to its onClick.
 */
public class UserProfileActivity_ViewBinding implements Unbinder {
    /**
     * Index i of this array and of clickViews always refer to the same view, so adding an id here
     * is enough to route its clicks; the layout must contain it, or binding fails.
     */
    private static final int[] CLICKS = {R.id.rl_gender, R.id.rl_birthday, R.id.rl_height, R.id.rl_weight, R.id.rl_step_goal, R.id.rl_calc_goal, R.id.btn_save};

    private UserProfileActivity target;

    private View[] clickViews = new View[CLICKS.length];

    public UserProfileActivity_ViewBinding(UserProfileActivity target) {
        // The decor view is searched, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
        target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
        target.tv_step_value = Utils.findRequiredViewAsType(source, R.id.tv_step_value, "field 'tv_step_value'", TextView.class);
        target.tv_calc_value = Utils.findRequiredViewAsType(source, R.id.tv_calc_value, "field 'tv_calc_value'", TextView.class);
        // A single debounced listener serves every view, so quick repeat clicks are dropped.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        };
        for (int i = 0; i < CLICKS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onClick'");
            clickViews[i].setOnClickListener(click);
        }
    }

    @Override
    public void unbind() {
        UserProfileActivity target = this.target;
        // A second unbind fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_gender = null;
        target.tv_birthday = null;
        target.tv_height = null;
        target.tv_weight = null;
        target.tv_step_value = null;
        target.tv_calc_value = null;

        for (int i = 0; i < CLICKS.length; i++) {
            // Removing the listener stops each view from keeping the activity reachable through
            // it.
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
