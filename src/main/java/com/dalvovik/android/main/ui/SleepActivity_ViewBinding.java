/*
 * Connects thirteen SleepActivity fields to views under a root view. The date label and the left
 * and right arrows are both stored as fields and given click handlers that all call the activity's
 * single onClick. unbind nulls every field, removes the three listeners and, because target is
 * cleared first, rejects a second call with an exception.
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
import com.dalvovik.android.widget.SleepView;

public class SleepActivity_ViewBinding implements Unbinder {
  private SleepActivity target;

  /**
   * view7f0a03e2, view7f0a00e0 and view7f0a00e1 keep the tv_date, iv_left and iv_right views so
   * unbind can detach their listeners.
   */
  private View view7f0a03e2;

  private View view7f0a00e0;

  private View view7f0a00e1;

  public SleepActivity_ViewBinding(SleepActivity target) {
    // With only an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public SleepActivity_ViewBinding(final SleepActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView locates the view first so the same instance both fills tv_date through
    // castView and gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    view7f0a03e2 = view;
    // Clicks are debounced, so a second rapid tap on any bound view is dropped; onClick receives
    // the tapped view and must tell the three apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The iv_left id fills the field named ib_left, and iv_right fills ib_right.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ib_left' and method 'onClick'");
    target.ib_left = Utils.castView(view, R.id.iv_left, "field 'ib_left'", ImageButton.class);
    view7f0a00e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ib_right' and method 'onClick'");
    target.ib_right = Utils.castView(view, R.id.iv_right, "field 'ib_right'", ImageButton.class);
    view7f0a00e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are looked up only, with no listeners. Each lookup throws if its id is
    // missing or of another type.
    target.tv_fall_sleep_value = Utils.findRequiredViewAsType(source, R.id.tv_fall_sleep_value, "field 'tv_fall_sleep_value'", TextView.class);
    target.tv_wake_up_value = Utils.findRequiredViewAsType(source, R.id.tv_wake_up_value, "field 'tv_wake_up_value'", TextView.class);
    target.sv_sleep = Utils.findRequiredViewAsType(source, R.id.sv_sleep, "field 'sv_sleep'", SleepView.class);
    target.tv_deep = Utils.findRequiredViewAsType(source, R.id.tv_deep, "field 'tv_deep'", TextView.class);
    target.tv_light = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tv_light'", TextView.class);
    target.tv_wake = Utils.findRequiredViewAsType(source, R.id.tv_wake, "field 'tv_wake'", TextView.class);
    target.tv_all_value = Utils.findRequiredViewAsType(source, R.id.tv_all_value, "field 'tv_all_value'", TextView.class);
    target.tv_quality_value = Utils.findRequiredViewAsType(source, R.id.tv_quality_value, "field 'tv_quality_value'", TextView.class);
    target.tv_sleep_des = Utils.findRequiredViewAsType(source, R.id.tv_sleep_des, "field 'tv_sleep_des'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references after unbind, so any later use of
    // them sees null.
    target.toolbar = null;
    target.tv_date = null;
    target.ib_left = null;
    target.ib_right = null;
    target.tv_fall_sleep_value = null;
    target.tv_wake_up_value = null;
    target.sv_sleep = null;
    target.tv_deep = null;
    target.tv_light = null;
    target.tv_wake = null;
    target.tv_all_value = null;
    target.tv_quality_value = null;
    target.tv_sleep_des = null;

    // Listeners are removed before the stored views are nulled, since the views are needed to
    // remove them.
    view7f0a03e2.setOnClickListener(null);
    view7f0a03e2 = null;
    view7f0a00e0.setOnClickListener(null);
    view7f0a00e0 = null;
    view7f0a00e1.setOnClickListener(null);
    view7f0a00e1 = null;
  }
}
