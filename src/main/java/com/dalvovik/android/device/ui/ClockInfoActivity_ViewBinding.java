/*
 * Connects ClockInfoActivity's toolbar, text views and row layouts to its fields, and routes five
 * clickable views to its single onClick method. The constructor looks up views by id in the source
 * view and fails on any missing id. It stores each clickable view in a field, and unbind later
 * clears the activity's fields and detaches every listener. unbind may be called only once per
 * instance; afterwards target is null and a second call throws.
 */
package com.dalvovik.android.device.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class ClockInfoActivity_ViewBinding implements Unbinder {
  private ClockInfoActivity target;

  private View view2131230792;

  private View view2131230797;

  private View view2131230904;

  private View view2131230911;

  private View view2131230793;

  /**
   * Same as the two-argument form, with the window's decor view as the root, so the content view
   * must already be set.
   */
  public ClockInfoActivity_ViewBinding(ClockInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockInfoActivity_ViewBinding(final ClockInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both requires the id and checks that the view has the expected class,
    // failing with the field description otherwise.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_repeat_value = Utils.findRequiredViewAsType(source, R.id.tv_repeat_value, "field 'tv_repeat_value'", TextView.class);
    // rl_date is both a field and a click source, so it is fetched untyped first and then cast,
    // which lets one lookup serve both uses.
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rl_date' and method 'onClick'");
    target.rl_date = Utils.castView(view, R.id.rl_date, "field 'rl_date'", RelativeLayout.class);
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // btn_set, rl_time, rl_repeat and btn_delete are click-only views; onClick must tell them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onClick'");
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onClick'");
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repeat, "method 'onClick'");
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClockInfoActivity target = this.target;
    // target is cleared before the fields so that any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_time = null;
    target.tv_repeat_value = null;
    target.rl_date = null;
    target.tv_date = null;

    // Each listener removal is paired with nulling the stored view, in the same order the views
    // were bound.
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
  }
}
