/*
 * Attaches a DayMedalAdapter.DeviceHolder to the views inside one inflated row and later detaches
 * them. The constructor fills the holder's three view fields by id, and unbind clears them again,
 * which is allowed once per binding.
 */
package com.dalvovik.android.user.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class DayMedalAdapter$DeviceHolder_ViewBinding implements Unbinder {
  private DayMedalAdapter.DeviceHolder target;

  @UiThread
  public DayMedalAdapter$DeviceHolder_ViewBinding(DayMedalAdapter.DeviceHolder target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and of the named class. If the view is missing or
    // has another class, ButterKnife throws, and the quoted field name appears in the message.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.rcy_sport = Utils.findRequiredViewAsType(source, R.id.rcy_sport, "field 'rcy_sport'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayMedalAdapter.DeviceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item = null;
    target.tv_date = null;
    target.rcy_sport = null;
  }
}
