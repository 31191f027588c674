/*
 * Binds the toolbar, refresh layout and list fields of ScanDeviceActivity to views looked up by id
 * under a root view, and unbind sets those fields back to null.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class ScanDeviceActivity_ViewBinding implements Unbinder {
  private ScanDeviceActivity target;

  public ScanDeviceActivity_ViewBinding(ScanDeviceActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ScanDeviceActivity_ViewBinding(ScanDeviceActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or a view of the wrong type fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.srl_search = Utils.findRequiredViewAsType(source, R.id.srl_search, "field 'srl_search'", SwipeRefreshLayout.class);
    target.rcy_device = Utils.findRequiredViewAsType(source, R.id.rcy_device, "field 'rcy_device'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScanDeviceActivity target = this.target;
    // Since target is cleared below, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.srl_search = null;
    target.rcy_device = null;
  }
}
