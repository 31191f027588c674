/*
 * Connects FamilyActivity's annotated fields to the views in its layout. Construction looks up
 * each view by id and assigns it to the matching field of the target, and unbind clears them all
 * again. unbind works once: a second call throws because the target has already been dropped.
 */
package com.dalvovik.android.user.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalvovik.android.R;
import com.dalvovik.android.widget.EmptyRecyclerView;

public class FamilyActivity_ViewBinding implements Unbinder {
  private FamilyActivity target;

  public FamilyActivity_ViewBinding(FamilyActivity target) {
    // Uses the window's decor view as the root to search, which is why ButterKnife.bind has to
    // come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyActivity_ViewBinding(FamilyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tab_family = Utils.findRequiredViewAsType(source, R.id.tab_family, "field 'tab_family'", TabLayout.class);
    target.rl_family = Utils.findRequiredViewAsType(source, R.id.rl_family, "field 'rl_family'", RelativeLayout.class);
    target.rcy_family = Utils.findRequiredViewAsType(source, R.id.rcy_family, "field 'rcy_family'", EmptyRecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.rl_follow_me = Utils.findRequiredViewAsType(source, R.id.rl_follow_me, "field 'rl_follow_me'", RelativeLayout.class);
    target.rcy_follow_me = Utils.findRequiredViewAsType(source, R.id.rcy_follow_me, "field 'rcy_follow_me'", EmptyRecyclerView.class);
    target.rl_empty2 = Utils.findRequiredViewAsType(source, R.id.rl_empty2, "field 'rl_empty2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FamilyActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tab_family = null;
    target.rl_family = null;
    target.rcy_family = null;
    target.rl_empty = null;
    target.rl_follow_me = null;
    target.rcy_follow_me = null;
    target.rl_empty2 = null;
  }
}
