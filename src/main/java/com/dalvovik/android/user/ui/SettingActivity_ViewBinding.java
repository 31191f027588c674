/*
 * Looks up the settings screen's toolbar, language list and logout button by id and stores them on
 * the activity. It then attaches one debounced listener to four views, and that listener forwards
 * each click to the activity's onClick. unbind undoes both steps and can run only once per
 * binding.
 */
package com.dalvovik.android.user.ui;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

/**
 * Binds SettingActivity's views and routes the feedback, permission, about and logout clicks to
 * its onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * clickViews is indexed in this same order, so an id added here is both wired and later
     * cleared. btn_logout appears both here and as a field.
     */
    private static final int[] CLICKS = {R.id.rl_feedback, R.id.rl_permission, R.id.rl_about, R.id.btn_logout};

    private SettingActivity target;

    private View[] clickViews = new View[CLICKS.length];

    public SettingActivity_ViewBinding(SettingActivity target) {
        // The decor view is the search root, so the activity's content must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rcy_language = Utils.findRequiredViewAsType(source, R.id.rcy_language, "field 'rcy_language'",
                RecyclerView.class);
        target.btn_logout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btn_logout'", Button.class);
        // One listener instance is shared by all four views.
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
        SettingActivity target = this.target;
        // A second unbind fails here because target is already null, so it never reaches views
        // that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rcy_language = null;
        target.btn_logout = null;

        // Each listener is removed before its reference is dropped, so the view no longer calls
        // back into the activity.
        for (int i = 0; i < CLICKS.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
