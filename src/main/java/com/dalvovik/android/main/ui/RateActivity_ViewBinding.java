/*
 * Binds a RateActivity's heart-rate screen. Ten fields receive views, and four views (tv_date,
 * iv_left, iv_right, rl_rate_data) send clicks to the activity's onClick method through debounced
 * listeners. Three of those views are both fields and click sources, so each is looked up once and
 * then cast, which keeps the field and the listener on the same object. unbind nulls the fields,
 * then detaches the listeners, and throws if called again.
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
import com.dalvovik.android.widget.HeartRateView;

public class RateActivity_ViewBinding implements Unbinder {
  private RateActivity target;

  private View viewTvDate;

  private View viewIvLeft;

  private View viewIvRight;

  private View viewRlRateData;

  public RateActivity_ViewBinding(RateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RateActivity_ViewBinding(final RateActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // castView checks the view already found against TextView and throws, naming the field, if it
    // does not match; the description given to findRequiredView names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field ib_left is filled from id iv_left and must be an ImageButton; clicks on the same view
    // reach onClick, as do those of iv_right below.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ib_left' and method 'onClick'");
    target.ib_left = Utils.castView(view, R.id.iv_left, "field 'ib_left'", ImageButton.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ib_right' and method 'onClick'");
    target.ib_right = Utils.castView(view, R.id.iv_right, "field 'ib_right'", ImageButton.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.hrv_rate = Utils.findRequiredViewAsType(source, R.id.hrv_rate, "field 'hrv_rate'", HeartRateView.class);
    target.tv_rest_rate = Utils.findRequiredViewAsType(source, R.id.tv_rest_rate, "field 'tv_rest_rate'", TextView.class);
    target.tv_last_rate = Utils.findRequiredViewAsType(source, R.id.tv_last_rate, "field 'tv_last_rate'", TextView.class);
    target.tv_low_rate = Utils.findRequiredViewAsType(source, R.id.tv_low_rate, "field 'tv_low_rate'", TextView.class);
    target.tv_high_rate = Utils.findRequiredViewAsType(source, R.id.tv_high_rate, "field 'tv_high_rate'", TextView.class);
    target.tv_rate_des = Utils.findRequiredViewAsType(source, R.id.tv_rate_des, "field 'tv_rate_des'", TextView.class);
    // rl_rate_data is a click source only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_rate_data, "method 'onClick'");
    viewRlRateData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before the field work makes a repeated unbind throw rather than null the
    // fields twice.
    RateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_date = null;
    target.ib_left = null;
    target.ib_right = null;
    target.hrv_rate = null;
    target.tv_rest_rate = null;
    target.tv_last_rate = null;
    target.tv_low_rate = null;
    target.tv_high_rate = null;
    target.tv_rate_des = null;

    // Listeners are removed after the fields are nulled; each anonymous listener holds the
    // activity, so detaching it stops the views from referencing it.
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewRlRateData.setOnClickListener(null);
    viewRlRateData = null;
  }
}
