/*
 * Connects CameraActivity's layout views to its fields and click handler, and undoes that in
 * unbind. The constructor looks up each id in the source view. It casts the views the activity
 * keeps as fields, and gives five views a DebouncingOnClickListener that forwards to
 * target.onClick. Each clickable view is stored in its own field so that unbind can detach its
 * listener later. unbind works once: a second call throws IllegalStateException because target has
 * already been cleared.
 */
package com.dalvovik.android.device.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * Each viewNNNN field holds one view that received a click listener, kept only so unbind can
   * remove that listener.
   */
  private View view2131230783;

  private View view2131230885;

  private View view2131230894;

  private View view2131230901;

  private View view2131230902;

  public CameraActivity_ViewBinding(CameraActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onClick'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The preview layout is bound as a field only and gets no click listener.
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.camera_preview_layout, "field 'mPreviewLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.flash_button, "field 'mFlashButton' and method 'onClick'");
    target.mFlashButton = Utils.castView(view, R.id.flash_button, "field 'mFlashButton'", ImageView.class);
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onClick'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cancle_button and take_photo_button only forward clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.cancle_button, "method 'onClick'");
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo_button, "method 'onClick'");
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // Reading and clearing target before anything else makes a repeated unbind fail here instead
    // of nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_switch = null;
    target.mPreviewLayout = null;
    target.mFlashButton = null;
    target.iv_photo = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable after unbind.
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
  }
}
