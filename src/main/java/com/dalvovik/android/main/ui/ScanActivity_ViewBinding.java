/*
 * Connects ScanActivity's toolbar, surfaceView and viewfinderView fields to views under a root
 * view. It also routes clicks on ib_add to the activity's onCLick, spelled as it stands. unbind
 * clears those fields and detaches the listener, and may be called only once.
 */
package com.dalvovik.android.main.ui;

import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;
import com.king.zxing.ViewfinderView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * Holds the ib_add view so that unbind can remove its listener; ib_add fills no field on the
   * activity.
   */
  private View view7f0a0048;

  public ScanActivity_ViewBinding(ScanActivity target) {
    // With only an activity, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has the wrong type; the quoted text names the
    // field or method in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
    view = Utils.findRequiredView(source, R.id.ib_add, "method 'onCLick'");
    view7f0a0048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.surfaceView = null;
    target.viewfinderView = null;

    view7f0a0048.setOnClickListener(null);
    view7f0a0048 = null;
  }
}
