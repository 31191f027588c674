/*
 * Binds BindActivity's toolbar field to the view with id toolbar, and clears it on unbind.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  public BindActivity_ViewBinding(BindActivity target) {
    // Uses the decor view as its search root, so it must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public BindActivity_ViewBinding(BindActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BindActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
