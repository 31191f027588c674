/*
 * Finds the toolbar and tv_value views for LightSettingActivity and sends taps on btn_set,
 * btn_reset and rl_light to its onClick. Each click view is kept in its own field so that unbind
 * can take its listener off later.
 */
package com.dalvovik.android.device.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

/**
 * Binds LightSettingActivity's views and click listeners; unbind reverses both.
 */
public class LightSettingActivity_ViewBinding implements Unbinder {
  private LightSettingActivity target;

  private View view7f080052;

  private View view7f080056;

  private View view7f080162;

  public LightSettingActivity_ViewBinding(LightSettingActivity target) {
    // Uses the window's decor view as the root, so the content must already be set or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public LightSettingActivity_ViewBinding(final LightSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the text
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onClick'");
    view7f080056 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so one tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    view7f080052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_light, "method 'onClick'");
    view7f080162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LightSettingActivity target = this.target;
    // target is set to null before anything else, so a second unbind fails here instead of
    // clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_value = null;

    // Taking the listeners off stops the views from keeping references to the bound activity.
    view7f080056.setOnClickListener(null);
    view7f080056 = null;
    view7f080052.setOnClickListener(null);
    view7f080052 = null;
    view7f080162.setOnClickListener(null);
    view7f080162 = null;
  }
}
