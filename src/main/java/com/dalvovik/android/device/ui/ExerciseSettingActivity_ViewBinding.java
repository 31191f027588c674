/*
 * Connects an ExerciseSettingActivity to its layout. The constructor fills a toolbar, a switch and
 * three text views into the activity's fields. Switch toggles go to OnCheckedChangeListener, and
 * clicks on four views go to onClick through debouncing listeners. unbind clears the fields,
 * removes both kinds of listener, and may be called only once.
 */
package com.dalvovik.android.device.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class ExerciseSettingActivity_ViewBinding implements Unbinder {
  private ExerciseSettingActivity target;

  private View swReminderView;

  private View btnSet;

  private View rlBegin;

  private View rlEnd;

  private View rlInterval;

  /**
   * This form searches the window's decor view, so setContentView must already have run.
   */
  public ExerciseSettingActivity_ViewBinding(ExerciseSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseSettingActivity_ViewBinding(final ExerciseSettingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // sw_reminder needs both a field and a listener, so it is looked up once as a plain View. The
    // message string covers both uses if the lookup fails.
    view = Utils.findRequiredView(source, R.id.sw_reminder, "field 'sw_reminder' and method 'OnCheckedChangeListener'");
    // Fails if the view under sw_reminder is not a Switch.
    target.sw_reminder = Utils.castView(view, R.id.sw_reminder, "field 'sw_reminder'", Switch.class);
    // Kept separately so unbind can detach the checked listener after the activity's field is
    // nulled.
    swReminderView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.OnCheckedChangeListener(button, checked);
      }
    });
    target.tv_begin = Utils.findRequiredViewAsType(source, R.id.tv_begin, "field 'tv_begin'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.tv_interval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tv_interval'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onClick'");
    btnSet = view;
    // The four clickable views share onClick, and the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_begin, "method 'onClick'");
    rlBegin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end, "method 'onClick'");
    rlEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_interval, "method 'onClick'");
    rlInterval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExerciseSettingActivity target = this.target;
    // A second unbind call throws here, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sw_reminder = null;
    target.tv_begin = null;
    target.tv_end = null;
    target.tv_interval = null;

    ((CompoundButton) swReminderView).setOnCheckedChangeListener(null);
    swReminderView = null;
    btnSet.setOnClickListener(null);
    btnSet = null;
    rlBegin.setOnClickListener(null);
    rlBegin = null;
    rlEnd.setOnClickListener(null);
    rlEnd = null;
    rlInterval.setOnClickListener(null);
    rlInterval = null;
  }
}
