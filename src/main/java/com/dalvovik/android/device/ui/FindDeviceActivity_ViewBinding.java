/*
 * Binds FindDeviceActivity's toolbar field and passes debounced clicks on ib_find_device to the
 * activity's onClick. unbind clears the field and removes the listener, and it works only once.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class FindDeviceActivity_ViewBinding implements Unbinder {
  private FindDeviceActivity target;

  private View ibFindDevice;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public FindDeviceActivity_ViewBinding(FindDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindDeviceActivity_ViewBinding(final FindDeviceActivity target, View source) {
    this.target = target;

    // Throws if the layout has no toolbar id or that view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_find_device, "method 'onClick'");
    ibFindDevice = view;
    // Debounced, so a rapid double tap sends a single find request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindDeviceActivity target = this.target;
    // A repeated unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Detaching the listener releases the activity that the anonymous listener captured.
    ibFindDevice.setOnClickListener(null);
    ibFindDevice = null;
  }
}
