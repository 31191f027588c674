/*
 * Looks up each of SportInfoActivity's views under a root view and stores it in the matching
 * activity field; unbind later sets those fields back to null. The one-argument constructor uses
 * the window's decor view as that root.
 */
package com.dalvovik.android.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;
import com.dalvovik.android.widget.SportRateView;

/**
 * Binds SportInfoActivity's views. There are no click handlers, so unbind() only clears fields.
 */
public class SportInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SportInfoActivity target;

  public SportInfoActivity_ViewBinding(SportInfoActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SportInfoActivity_ViewBinding(SportInfoActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error ButterKnife raises if the id is absent or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_sport = Utils.findRequiredViewAsType(source, R.id.iv_sport, "field 'iv_sport'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_step = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
    target.tv_calc = Utils.findRequiredViewAsType(source, R.id.tv_calc, "field 'tv_calc'", TextView.class);
    target.tv_avg_rate = Utils.findRequiredViewAsType(source, R.id.tv_avg_rate, "field 'tv_avg_rate'", TextView.class);
    target.srv_rate = Utils.findRequiredViewAsType(source, R.id.srv_rate, "field 'srv_rate'", SportRateView.class);
  }

  @Override
  public void unbind() {
    SportInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails at the check above.
    this.target = null;

    target.toolbar = null;
    target.iv_sport = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_duration = null;
    target.tv_distance = null;
    target.tv_step = null;
    target.tv_calc = null;
    target.tv_avg_rate = null;
    target.srv_rate = null;
  }
}
