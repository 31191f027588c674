/*
 * Looks up StepDataActivity's views and stores them in its fields. It gives iv_right and iv_left
 * separate debouncing listeners that both call target.onClick. unbind nulls the fields and removes
 * both listeners.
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

/**
 * Binds StepDataActivity's views and its iv_left / iv_right clicks.
 */
public class StepDataActivity_ViewBinding implements Unbinder {
  private StepDataActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View viewRight;

  private View viewLeft;

  public StepDataActivity_ViewBinding(StepDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StepDataActivity_ViewBinding(final StepDataActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // iv_right is both the ib_right field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ib_right' and method 'onClick'");
    target.ib_right = Utils.castView(view, R.id.iv_right, "field 'ib_right'", ImageButton.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcy_step = Utils.findRequiredViewAsType(source, R.id.rcy_step, "field 'rcy_step'", EmptyRecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // iv_left is only a click target; the activity stores no field for it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StepDataActivity target = this.target;
    // A second unbind throws here, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_date = null;
    target.ib_right = null;
    target.rcy_step = null;
    target.rl_empty = null;

    // Detaching the listeners stops later clicks from reaching the activity after its fields are
    // nulled.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
