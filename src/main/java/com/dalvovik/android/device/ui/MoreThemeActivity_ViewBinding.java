/*
 * Binds MoreThemeActivity's toolbar and theme grid and routes clicks on btn_set to the activity's
 * onClick. unbind undoes all of this and may be called only once.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class MoreThemeActivity_ViewBinding implements Unbinder {
  private MoreThemeActivity target;

  private View view7f080056;

  public MoreThemeActivity_ViewBinding(MoreThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreThemeActivity_ViewBinding(final MoreThemeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcy_theme = Utils.findRequiredViewAsType(source, R.id.rcy_theme, "field 'rcy_theme'", RecyclerView.class);
    // btn_set has no field on the activity, only a click method, so the view is kept here just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onClick'");
    view7f080056 = view;
    // The debouncing listener collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MoreThemeActivity target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rcy_theme = null;

    view7f080056.setOnClickListener(null);
    view7f080056 = null;
  }
}
