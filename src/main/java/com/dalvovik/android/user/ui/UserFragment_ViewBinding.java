/*
 * Connects UserFragment's view fields and click handler to a layout root. The constructor finds
 * thirteen views by ID and assigns them to the fragment's fields. ButterKnife's required lookups
 * fail at once if a view is missing or of the wrong type. It also puts one click listener on each
 * of six views, each forwarding to target.onClick. unbind reverses this: it nulls those fields,
 * removes the listeners and clears target, so a second unbind throws.
 */
package com.dalvovik.android.user.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;
import com.dalvovik.android.widget.EmptyRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private UserFragment target;

    /**
     * The six click views are kept so unbind can later remove their listeners.
     */
    private View viewRlInfo;
    private View viewRlFamily;
    private View viewRlExercise;
    private View viewRlGoal;
    private View viewRlMedal;
    private View viewIbSetting;

    /**
     * ButterKnife.bind(this, view) in UserFragment's onCreateView arrives here, with source as the
     * freshly inflated root.
     */
    public UserFragment_ViewBinding(final UserFragment target, View source) {
        this.target = target;

        // The description string only names the field in the error raised when the lookup fails.
        target.rl_no_login = Utils.findRequiredViewAsType(source, R.id.rl_no_login, "field 'rl_no_login'", RelativeLayout.class);
        target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
        target.tv_family_value = Utils.findRequiredViewAsType(source, R.id.tv_family_value, "field 'tv_family_value'", TextView.class);
        target.tv_follow_value = Utils.findRequiredViewAsType(source, R.id.tv_follow_value, "field 'tv_follow_value'", TextView.class);
        target.tv_sport_times = Utils.findRequiredViewAsType(source, R.id.tv_sport_times, "field 'tv_sport_times'", TextView.class);
        target.tv_sport_calc = Utils.findRequiredViewAsType(source, R.id.tv_sport_calc, "field 'tv_sport_calc'", TextView.class);
        target.tv_step_value = Utils.findRequiredViewAsType(source, R.id.tv_step_value, "field 'tv_step_value'", TextView.class);
        target.tv_calc_value = Utils.findRequiredViewAsType(source, R.id.tv_calc_value, "field 'tv_calc_value'", TextView.class);
        target.rcy_medal = Utils.findRequiredViewAsType(source, R.id.rcy_medal, "field 'rcy_medal'", EmptyRecyclerView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        viewRlInfo = Utils.findRequiredView(source, R.id.rl_info, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that comes right after another, so a double
        // tap does not open the same screen twice.
        viewRlInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view itself is passed, and UserFragment.onClick picks the action from its
                // ID.
                target.onClick(p0);
            }
        });
        viewRlFamily = Utils.findRequiredView(source, R.id.rl_family, "method 'onClick'");
        viewRlFamily.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewRlExercise = Utils.findRequiredView(source, R.id.rl_exercise, "method 'onClick'");
        viewRlExercise.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewRlGoal = Utils.findRequiredView(source, R.id.rl_goal, "method 'onClick'");
        viewRlGoal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewRlMedal = Utils.findRequiredView(source, R.id.rl_medal, "method 'onClick'");
        viewRlMedal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewIbSetting = Utils.findRequiredView(source, R.id.ib_setting, "method 'onClick'");
        viewIbSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after target itself is nulled, and the null
        // check makes a second unbind throw IllegalStateException.
        UserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_no_login = null;
        target.ll_login = null;
        target.iv_avatar = null;
        target.tv_name = null;
        target.tv_account = null;
        target.tv_family_value = null;
        target.tv_follow_value = null;
        target.tv_sport_times = null;
        target.tv_sport_calc = null;
        target.tv_step_value = null;
        target.tv_calc_value = null;
        target.rcy_medal = null;
        target.rl_empty = null;

        // Removing each listener drops the views' reference, through the anonymous class, to the
        // fragment before the references held here are dropped.
        viewRlInfo.setOnClickListener(null);
        viewRlInfo = null;
        viewRlFamily.setOnClickListener(null);
        viewRlFamily = null;
        viewRlExercise.setOnClickListener(null);
        viewRlExercise = null;
        viewRlGoal.setOnClickListener(null);
        viewRlGoal = null;
        viewRlMedal.setOnClickListener(null);
        viewRlMedal = null;
        viewIbSetting.setOnClickListener(null);
        viewIbSetting = null;
    }
}
