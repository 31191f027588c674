/*
 * Binds FamilyInfoActivity's fields to the views of its layout and routes clicks on four of those
 * views to the activity's single onClick method, then undoes all of this in unbind. The
 * constructor looks up every view by id under a source view and casts it to the field's type.
 * Butter Knife's Utils throws if a required view is missing or has the wrong type, and the error
 * names the field or method from the quoted description. Views that get listeners are also kept in
 * this class's own fields, so unbind can detach those listeners later.
 */
package com.dalvovik.android.user.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;
import com.dalvovik.android.widget.BloodPressureView;
import com.dalvovik.android.widget.HeartRateView;
import com.dalvovik.android.widget.SleepView3;
import com.dalvovik.android.widget.StepView3;

public class FamilyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. unbind sets this to null, and a null here is how unbind
   * detects that it has already run.
   */
  private FamilyInfoActivity target;

  /**
   * This field and the three below hold the views that received click listeners (tv_date, the left
   * and right image buttons, and ib_add), so unbind can remove those listeners.
   */
  private View view2131231080;

  private View view2131230861;

  private View view2131230862;

  private View view2131230780;

  /**
   * Searches the whole window's decor view, so this must run after the activity has set its
   * content view, or the required lookups throw.
   */
  public FamilyInfoActivity_ViewBinding(FamilyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyInfoActivity_ViewBinding(final FamilyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tv_date is both a field and a click source, so the view is fetched once untyped, cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    view2131231080 = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, so it must tell the views apart by the View it
        // is given.
        target.onClick(p0);
      }
    });
    // The lookup uses the id iv_left while the field is ib_left; the description string names the
    // field, so a failed lookup reports 'ib_left'.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ib_left' and method 'onClick'");
    target.ib_left = Utils.castView(view, R.id.iv_left, "field 'ib_left'", ImageButton.class);
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ib_right' and method 'onClick'");
    target.ib_right = Utils.castView(view, R.id.iv_right, "field 'ib_right'", ImageButton.class);
    view2131230862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining step, sleep, heart-rate and blood-pressure views are display-only: they get a
    // typed lookup and no listener.
    target.tv_step_value = Utils.findRequiredViewAsType(source, R.id.tv_step_value, "field 'tv_step_value'", TextView.class);
    target.sv_step = Utils.findRequiredViewAsType(source, R.id.sv_step, "field 'sv_step'", StepView3.class);
    target.tv_goal = Utils.findRequiredViewAsType(source, R.id.tv_goal, "field 'tv_goal'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_calc = Utils.findRequiredViewAsType(source, R.id.tv_calc, "field 'tv_calc'", TextView.class);
    target.sv_sleep = Utils.findRequiredViewAsType(source, R.id.sv_sleep, "field 'sv_sleep'", SleepView3.class);
    target.tv_deep = Utils.findRequiredViewAsType(source, R.id.tv_deep, "field 'tv_deep'", TextView.class);
    target.tv_light = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tv_light'", TextView.class);
    target.tv_wake = Utils.findRequiredViewAsType(source, R.id.tv_wake, "field 'tv_wake'", TextView.class);
    target.tv_all_value = Utils.findRequiredViewAsType(source, R.id.tv_all_value, "field 'tv_all_value'", TextView.class);
    target.tv_quality_value = Utils.findRequiredViewAsType(source, R.id.tv_quality_value, "field 'tv_quality_value'", TextView.class);
    target.tv_fall_sleep_value = Utils.findRequiredViewAsType(source, R.id.tv_fall_sleep_value, "field 'tv_fall_sleep_value'", TextView.class);
    target.tv_wake_up_value = Utils.findRequiredViewAsType(source, R.id.tv_wake_up_value, "field 'tv_wake_up_value'", TextView.class);
    target.hrv_rate = Utils.findRequiredViewAsType(source, R.id.hrv_rate, "field 'hrv_rate'", HeartRateView.class);
    target.tv_rest_rate = Utils.findRequiredViewAsType(source, R.id.tv_rest_rate, "field 'tv_rest_rate'", TextView.class);
    target.tv_last_rate = Utils.findRequiredViewAsType(source, R.id.tv_last_rate, "field 'tv_last_rate'", TextView.class);
    target.tv_low_rate = Utils.findRequiredViewAsType(source, R.id.tv_low_rate, "field 'tv_low_rate'", TextView.class);
    target.tv_high_rate = Utils.findRequiredViewAsType(source, R.id.tv_high_rate, "field 'tv_high_rate'", TextView.class);
    target.bv_bp = Utils.findRequiredViewAsType(source, R.id.bv_bp, "field 'bv_bp'", BloodPressureView.class);
    target.tv_last = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tv_last'", TextView.class);
    target.tv_low = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tv_low'", TextView.class);
    target.tv_high = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tv_high'", TextView.class);
    // ib_add gets only a click handler and no field, so the activity never holds a reference to
    // this button.
    view = Utils.findRequiredView(source, R.id.ib_add, "method 'onClick'");
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local and clears the field before doing any other work, so a second
    // call to unbind sees null and throws.
    FamilyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no references to its views after unbinding.
    target.toolbar = null;
    target.tv_date = null;
    target.ib_left = null;
    target.ib_right = null;
    target.tv_step_value = null;
    target.sv_step = null;
    target.tv_goal = null;
    target.tv_distance = null;
    target.tv_calc = null;
    target.sv_sleep = null;
    target.tv_deep = null;
    target.tv_light = null;
    target.tv_wake = null;
    target.tv_all_value = null;
    target.tv_quality_value = null;
    target.tv_fall_sleep_value = null;
    target.tv_wake_up_value = null;
    target.hrv_rate = null;
    target.tv_rest_rate = null;
    target.tv_last_rate = null;
    target.tv_low_rate = null;
    target.tv_high_rate = null;
    target.bv_bp = null;
    target.tv_last = null;
    target.tv_low = null;
    target.tv_high = null;

    // Removes each listener because the anonymous listeners capture the target activity. Without
    // this step the views would keep calling the activity's onClick.
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
  }
}
