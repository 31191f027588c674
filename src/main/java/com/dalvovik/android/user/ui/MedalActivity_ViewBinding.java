/*
 * Connects MedalActivity's annotated fields and click handler to views in its layout, and undoes
 * that on unbind. The constructor looks up toolbar and rcy_medal and fails if either is missing or
 * of the wrong type. It also attaches a debounced listener to ib_add that calls the activity's
 * onClick. unbind clears those references and the listener, and throws if called twice.
 */
package com.dalvovik.android.user.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class MedalActivity_ViewBinding implements Unbinder {
  private MedalActivity target;

  private View view7f0800a6;

  public MedalActivity_ViewBinding(MedalActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MedalActivity_ViewBinding(final MedalActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcy_medal = Utils.findRequiredViewAsType(source, R.id.rcy_medal, "field 'rcy_medal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_add, "method 'onClick'");
    view7f0800a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MedalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rcy_medal = null;

    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;
  }
}
