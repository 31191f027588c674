/*
 * Connects and disconnects the launcher's image view field. The one-argument constructor searches
 * the activity's decor view. The two-argument constructor finds the required view by id under the
 * given root. unbind nulls the field.
 */
package com.dalvovik.android;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  public LauncherActivity_ViewBinding(LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;

    target.iv_launcher = Utils.findRequiredViewAsType(source, R.id.iv_launcher, "field 'iv_launcher'", ImageView.class);
  }

  @Override
  public void unbind() {
    LauncherActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_launcher = null;
  }
}
