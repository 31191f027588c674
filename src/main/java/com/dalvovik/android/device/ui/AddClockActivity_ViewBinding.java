/*
 * Connects AddClockActivity's fields and click handling to views in its layout, using ButterKnife.
 * The constructor looks each view up by id under the source view and fails fast if a required one
 * is absent. It assigns five fields and attaches a debouncing click listener to four views, each
 * of which forwards to the activity's onClick. unbind reverses this exactly once, clearing the
 * fields and detaching the listeners so the views no longer reach the activity.
 */
package com.dalvovik.android.device.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class AddClockActivity_ViewBinding implements Unbinder {
  private AddClockActivity target;

  /**
   * This and the next three View fields hold the views that were given click listeners, kept only
   * so unbind can detach them.
   */
  private View view7f080147;

  private View view7f080056;

  private View view7f080187;

  private View view7f080177;

  @UiThread
  public AddClockActivity_ViewBinding(AddClockActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddClockActivity_ViewBinding(final AddClockActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_repeat_value = Utils.findRequiredViewAsType(source, R.id.tv_repeat_value, "field 'tv_repeat_value'", TextView.class);
    // rl_date is both a field and a click target, so it is looked up once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rl_date' and method 'onClick'");
    target.rl_date = Utils.castView(view, R.id.rl_date, "field 'rl_date'", RelativeLayout.class);
    view7f080147 = view;
    // DebouncingOnClickListener ignores a click that follows too soon after one it has just
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // btn_set, rl_time and rl_repeat have no field in the activity; they are bound only to forward
    // clicks.
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onClick'");
    view7f080056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onClick'");
    view7f080187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repeat, "method 'onClick'");
    view7f080177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddClockActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_time = null;
    target.tv_repeat_value = null;
    target.rl_date = null;
    target.tv_date = null;

    view7f080147.setOnClickListener(null);
    view7f080147 = null;
    view7f080056.setOnClickListener(null);
    view7f080056 = null;
    view7f080187.setOnClickListener(null);
    view7f080187 = null;
    view7f080177.setOnClickListener(null);
    view7f080177 = null;
  }
}
