/*
 * Connects MedalDataActivity's toolbar, rcy_medal and rl_empty fields to views in its layout, and
 * clears them on unbind. Each lookup fails if the id is missing or the view has another type. This
 * screen has no click bindings, and unbind throws if it is called a second time.
 */
package com.dalvovik.android.user.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;
import com.dalvovik.android.widget.EmptyRecyclerView;

public class MedalDataActivity_ViewBinding implements Unbinder {
  private MedalDataActivity target;

  public MedalDataActivity_ViewBinding(MedalDataActivity target) {
    // The decor view is the search root, so setContentView must run before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public MedalDataActivity_ViewBinding(MedalDataActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcy_medal = Utils.findRequiredViewAsType(source, R.id.rcy_medal, "field 'rcy_medal'", EmptyRecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MedalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rcy_medal = null;
    target.rl_empty = null;
  }
}
