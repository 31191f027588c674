/*
 * Connects GoalActivity to its layout. The constructor looks up the toolbar and both goal texts
 * under source and fails if any is missing. It then puts one debouncing listener on every view
 * listed in CLICKS and keeps those views in clickViews. unbind works from the same CLICKS order to
 * clear the fields and listeners, and it may run only once.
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
 * Binds GoalActivity's toolbar and goal texts, and routes the two goal rows and save to its onClick.
 */
public class GoalActivity_ViewBinding implements Unbinder {
    /**
     * Index i here is also clickViews[i], so an id added here is bound and unbound with no other
     * change.
     */
    private static final int[] CLICKS = {R.id.rl_step_goal, R.id.rl_calc_goal, R.id.btn_save};

    private GoalActivity target;

    private View[] clickViews = new View[CLICKS.length];

    public GoalActivity_ViewBinding(GoalActivity target) {
        // The window's decor view is the lookup root, so the activity's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public GoalActivity_ViewBinding(final GoalActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_step_value = Utils.findRequiredViewAsType(source, R.id.tv_step_value, "field 'tv_step_value'", TextView.class);
        target.tv_calc_value = Utils.findRequiredViewAsType(source, R.id.tv_calc_value, "field 'tv_calc_value'", TextView.class);
        // One instance serves all three views, so a second tap that comes before the main thread
        // allows clicks again is dropped, even on another row.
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
        GoalActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_step_value = null;
        target.tv_calc_value = null;

        for (int i = 0; i < CLICKS.length; i++) {
            // Removing the listener drops the view's reference back to target through the
            // anonymous listener.
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
