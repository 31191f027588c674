/*
 * Connects RateDataActivity's annotated fields to views found under a root view, and routes clicks
 * on the left and right arrows to the activity's onClick. unbind reverses all of this, and may be
 * called only once.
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
import com.dalvovik.android.widget.EmptyRecyclerView;

public class RateDataActivity_ViewBinding implements Unbinder {
  private RateDataActivity target;

  /**
   * view7f0a00e1 and view7f0a00e0 hold the two clickable views so that unbind can detach their
   * listeners.
   */
  private View view7f0a00e1;

  private View view7f0a00e0;

  public RateDataActivity_ViewBinding(RateDataActivity target) {
    // With only an activity, the window's decor view is used as the root that views are searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  public RateDataActivity_ViewBinding(final RateDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // iv_right fills the ib_right field and also gets a click handler; iv_left below gets only a
    // click handler and fills no field.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ib_right' and method 'onClick'");
    target.ib_right = Utils.castView(view, R.id.iv_right, "field 'ib_right'", ImageButton.class);
    view7f0a00e1 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one just handled; both
    // arrows feed the same onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcy_step = Utils.findRequiredViewAsType(source, R.id.rcy_step, "field 'rcy_step'", EmptyRecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view7f0a00e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RateDataActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_date = null;
    target.ib_right = null;
    target.rcy_step = null;
    target.rl_empty = null;

    view7f0a00e1.setOnClickListener(null);
    view7f0a00e1 = null;
    view7f0a00e0.setOnClickListener(null);
    view7f0a00e0 = null;
  }
}
