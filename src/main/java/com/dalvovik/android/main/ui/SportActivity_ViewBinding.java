/*
 * Connects SportActivity's toolbar, rcy_sport and rl_empty fields to views under a root view. Each
 * lookup throws if its id is missing or of the wrong type. No click handlers are bound, so unbind
 * only nulls the three fields, and it throws when called a second time.
 */
package com.dalvovik.android.main.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;
import com.dalvovik.android.widget.EmptyRecyclerView;

public class SportActivity_ViewBinding implements Unbinder {
  private SportActivity target;

  public SportActivity_ViewBinding(SportActivity target) {
    // With only an activity, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SportActivity_ViewBinding(SportActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcy_sport = Utils.findRequiredViewAsType(source, R.id.rcy_sport, "field 'rcy_sport'", EmptyRecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rcy_sport = null;
    target.rl_empty = null;
  }
}
