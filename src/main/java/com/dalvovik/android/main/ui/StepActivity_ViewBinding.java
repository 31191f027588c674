/*
 * Looks up StepActivity's views, stores them in its fields, and attaches one shared debouncing
 * click listener to tv_date, iv_left, iv_right and rl_step_data. That listener forwards every
 * click to target.onClick. The four clicked views are kept here so that unbind can detach the
 * listener as well as null the activity's fields.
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
import com.dalvovik.android.widget.StepView;

/**
 * Binds StepActivity's views and the onClick targets iv_left, iv_right, rl_step_data and tv_date.
 */
public class StepActivity_ViewBinding implements Unbinder {
  private StepActivity target;

  /**
   * viewLeft, viewRight, viewData and viewDate are held only so unbind can remove their click
   * listener.
   */
  private View viewLeft;

  private View viewRight;

  private View viewData;

  private View viewDate;

  public StepActivity_ViewBinding(StepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StepActivity_ViewBinding(final StepActivity target, View source) {
    this.target = target;

    View view;
    // A single instance serves all four views, so target.onClick must tell them apart by view id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Found once and then cast, because the same view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    viewDate = view;
    view.setOnClickListener(click);
    // The id iv_left is stored in the field named ib_left, and iv_right in ib_right below.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ib_left' and method 'onClick'");
    target.ib_left = Utils.castView(view, R.id.iv_left, "field 'ib_left'", ImageButton.class);
    viewLeft = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ib_right' and method 'onClick'");
    target.ib_right = Utils.castView(view, R.id.iv_right, "field 'ib_right'", ImageButton.class);
    viewRight = view;
    view.setOnClickListener(click);
    target.sv_step = Utils.findRequiredViewAsType(source, R.id.sv_step, "field 'sv_step'", StepView.class);
    target.tv_step = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
    target.tv_goal = Utils.findRequiredViewAsType(source, R.id.tv_goal, "field 'tv_goal'", TextView.class);
    target.tv_step_des = Utils.findRequiredViewAsType(source, R.id.tv_step_des, "field 'tv_step_des'", TextView.class);
    target.tv_calc = Utils.findRequiredViewAsType(source, R.id.tv_calc, "field 'tv_calc'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.rl_medal = Utils.findRequiredViewAsType(source, R.id.rl_medal, "field 'rl_medal'", RelativeLayout.class);
    target.rl_medal2 = Utils.findRequiredViewAsType(source, R.id.rl_medal2, "field 'rl_medal2'", RelativeLayout.class);
    // rl_step_data is only a click target and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.rl_step_data, "method 'onClick'");
    viewData = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    StepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_date = null;
    target.ib_left = null;
    target.ib_right = null;
    target.sv_step = null;
    target.tv_step = null;
    target.tv_goal = null;
    target.tv_step_des = null;
    target.tv_calc = null;
    target.tv_distance = null;
    target.rl_medal = null;
    target.rl_medal2 = null;

    // Each view must have been bound, or these calls fail; clearing the listener stops clicks
    // reaching the unbound activity.
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewData.setOnClickListener(null);
    viewData = null;
  }
}
