/*
 * Binds AvatarActivity's toolbar and image view fields to views in its layout, and sets both to
 * null on unbind.
 */
package com.dalvovik.android.user.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class AvatarActivity_ViewBinding implements Unbinder {
  private AvatarActivity target;

  public AvatarActivity_ViewBinding(AvatarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AvatarActivity_ViewBinding(AvatarActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws if the view is missing or is not an ImageView, so layout and field must agree.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    AvatarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind throws rather than touching a
    // released activity.
    this.target = null;

    target.toolbar = null;
    target.iv_avatar = null;
  }
}
