/*
 * Connects ClockSettingActivity's toolbar, refresh layout, list and empty view to its fields, and
 * sends ib_add clicks to its onClick through a debouncing listener. The ib_add view is kept so
 * that unbind can remove that listener after clearing the four fields; unbind throws if it is
 * called a second time.
 */
package com.dalvovik.android.device.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;
import com.dalvovik.android.widget.EmptyRecyclerView;

public class ClockSettingActivity_ViewBinding implements Unbinder {
  private ClockSettingActivity target;

  private View view2131230886;

  public ClockSettingActivity_ViewBinding(ClockSettingActivity target) {
    // Searches from the activity's decor view, so setContentView must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public ClockSettingActivity_ViewBinding(final ClockSettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sfl_clock = Utils.findRequiredViewAsType(source, R.id.sfl_clock, "field 'sfl_clock'", SwipeRefreshLayout.class);
    target.rcy_clock = Utils.findRequiredViewAsType(source, R.id.rcy_clock, "field 'rcy_clock'", EmptyRecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // ib_add has no field on the activity, so it is looked up untyped and kept here only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ib_add, "method 'onClick'");
    view2131230886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClockSettingActivity target = this.target;
    // A null target means unbind already ran, and the call fails rather than touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sfl_clock = null;
    target.rcy_clock = null;
    target.rl_empty = null;

    // Removing the listener drops the reference it captured to the activity.
    view2131230886.setOnClickListener(null);
    view2131230886 = null;
  }
}
