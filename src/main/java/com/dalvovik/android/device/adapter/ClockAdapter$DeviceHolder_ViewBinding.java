/*
 * Wires ClockAdapter.DeviceHolder to its row layout. The constructor looks up the four row views
 * by id in the inflated item view and stores them in the holder's fields, and unbind sets those
 * fields back to null. DeviceHolder's constructor reaches this class through ButterKnife.bind.
 */
package com.dalvovik.android.device.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class ClockAdapter$DeviceHolder_ViewBinding implements Unbinder {
  private ClockAdapter.DeviceHolder target;

  public ClockAdapter$DeviceHolder_ViewBinding(ClockAdapter.DeviceHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_repeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tv_repeat'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
  }

  @Override
  public void unbind() {
    ClockAdapter.DeviceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item = null;
    target.tv_time = null;
    target.tv_repeat = null;
    target.btn_delete = null;
  }
}
