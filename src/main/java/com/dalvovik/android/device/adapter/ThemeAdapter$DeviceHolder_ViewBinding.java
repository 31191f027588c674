/*
 * Fills a ThemeAdapter.DeviceHolder's four view fields from the item view and clears them again on
 * unbind; DeviceHolder's constructor reaches it through ButterKnife.bind.
 */
package com.dalvovik.android.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class ThemeAdapter$DeviceHolder_ViewBinding implements Unbinder {
  private ThemeAdapter.DeviceHolder target;

  public ThemeAdapter$DeviceHolder_ViewBinding(ThemeAdapter.DeviceHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.rl_theme = Utils.findRequiredViewAsType(source, R.id.rl_theme, "field 'rl_theme'", RelativeLayout.class);
    target.iv_theme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'iv_theme'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ThemeAdapter.DeviceHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item = null;
    target.rl_theme = null;
    target.iv_theme = null;
    target.tv_title = null;
  }
}
