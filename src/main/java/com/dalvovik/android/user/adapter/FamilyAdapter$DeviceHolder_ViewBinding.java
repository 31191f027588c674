/*
 * Attaches a FamilyAdapter.DeviceHolder to the row layout's views and releases them again.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary name with
 * _ViewBinding appended.
 */
package com.dalvovik.android.user.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FamilyAdapter$DeviceHolder_ViewBinding implements Unbinder {
  private FamilyAdapter.DeviceHolder target;

  @UiThread
  public FamilyAdapter$DeviceHolder_ViewBinding(FamilyAdapter.DeviceHolder target, View source) {
    this.target = target;

    // All four views are required: a missing id, or a view of another class, makes the lookup
    // throw with the quoted field name in its message.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyAdapter.DeviceHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, and target is cleared before the
    // fields so that any repeat call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_mobile = null;
  }
}
