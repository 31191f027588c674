/*
 * Binds ContractActivity's toolbar, refresh layout and list to its fields, and routes clicks on
 * tv_save to onCLick through a DebouncingOnClickListener. unbind() reverses this.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class ContractActivity_ViewBinding implements Unbinder {
  private ContractActivity target;

  /**
   * Keeps the save view so unbind() can remove its listener.
   */
  private View view2131231327;

  public ContractActivity_ViewBinding(ContractActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ContractActivity_ViewBinding(final ContractActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sfl_contract = Utils.findRequiredViewAsType(source, R.id.sfl_contract, "field 'sfl_contract'", SwipeRefreshLayout.class);
    target.rcy_contract = Utils.findRequiredViewAsType(source, R.id.rcy_contract, "field 'rcy_contract'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onCLick'");
    view2131231327 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run the
    // save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContractActivity target = this.target;
    // A second unbind() fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sfl_contract = null;
    target.rcy_contract = null;

    view2131231327.setOnClickListener(null);
    view2131231327 = null;
  }
}
