/*
 * Connects a DeviceFragment to its layout. The constructor looks up nine views by id and stores
 * them in the fragment's fields. It then looks up fifteen clickable views, keeps each one in a
 * private field and gives it a debouncing listener that passes every click to the fragment's
 * single onClick method. unbind reverses both steps, so the fragment holds no views once its
 * layout goes away. unbind works only once, because a second call finds target null and throws.
 */
package com.dalvovik.android.device.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the binding as already cleared.
   */
  private DeviceFragment target;

  /**
   * Each View field below keeps a clickable view only so that unbind can remove its listener
   * later; the fragment has no field for these views.
   */
  private View btnBind;

  private View btnMoreDevice;

  private View rlNotify;

  private View rlRate;

  private View rlExercise;

  private View rlClock;

  private View rlTheme;

  private View rlLight;

  private View rlLightTime;

  private View rlMeasureSetting;

  private View rlSos;

  private View rlCamera;

  private View rlFindDevice;

  private View rlUpgrade;

  private View btnNotBind;

  /**
   * source is the root view that every id is searched under. Utils.findRequiredView throws if an
   * id is missing, so the layout must contain all of the ids listed here. The quoted strings only
   * name the field or method in that error message.
   */
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts to the given class, so a view of the wrong type under this
    // id fails here rather than at first use.
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.rl_device_setting = Utils.findRequiredViewAsType(source, R.id.rl_device_setting, "field 'rl_device_setting'", RelativeLayout.class);
    target.iv_device = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'iv_device'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tv_mac'", TextView.class);
    target.iv_connect_status = Utils.findRequiredViewAsType(source, R.id.iv_connect_status, "field 'iv_connect_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_battery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'iv_battery'", ImageView.class);
    target.ll_device_setting = Utils.findRequiredViewAsType(source, R.id.ll_device_setting, "field 'll_device_setting'", LinearLayout.class);
    // This variable is reused for each clickable lookup. Each value is copied into its own field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onClick'");
    btnBind = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fifteen listeners call the same onClick, so the fragment must tell the views apart
        // by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_device, "method 'onClick'");
    btnMoreDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notify, "method 'onClick'");
    rlNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rate, "method 'onClick'");
    rlRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exercise, "method 'onClick'");
    rlExercise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clock, "method 'onClick'");
    rlClock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_theme, "method 'onClick'");
    rlTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_light, "method 'onClick'");
    rlLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_light_time, "method 'onClick'");
    rlLightTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_measure_setting, "method 'onClick'");
    rlMeasureSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sos, "method 'onClick'");
    rlSos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera, "method 'onClick'");
    rlCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_find_device, "method 'onClick'");
    rlFindDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upgrade, "method 'onClick'");
    rlUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lookups run in order, so a missing id at any earlier step throws before the later listeners,
    // including this one, are attached.
    view = Utils.findRequiredView(source, R.id.btn_not_bind, "method 'onClick'");
    btnNotBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // A second unbind call throws here, because the line below has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the binding itself no longer refers to the fragment.
    this.target = null;

    // Nulling these fields lets the views be collected even if the fragment object outlives its
    // layout.
    target.rl_empty = null;
    target.rl_device_setting = null;
    target.iv_device = null;
    target.tv_name = null;
    target.tv_mac = null;
    target.iv_connect_status = null;
    target.tv_status = null;
    target.iv_battery = null;
    target.ll_device_setting = null;

    // Each anonymous listener captured the fragment, so detaching it breaks the path from the view
    // back to the fragment. The listener is removed before its field is nulled because that field
    // is the only handle to the view.
    btnBind.setOnClickListener(null);
    btnBind = null;
    btnMoreDevice.setOnClickListener(null);
    btnMoreDevice = null;
    rlNotify.setOnClickListener(null);
    rlNotify = null;
    rlRate.setOnClickListener(null);
    rlRate = null;
    rlExercise.setOnClickListener(null);
    rlExercise = null;
    rlClock.setOnClickListener(null);
    rlClock = null;
    rlTheme.setOnClickListener(null);
    rlTheme = null;
    rlLight.setOnClickListener(null);
    rlLight = null;
    rlLightTime.setOnClickListener(null);
    rlLightTime = null;
    rlMeasureSetting.setOnClickListener(null);
    rlMeasureSetting = null;
    rlSos.setOnClickListener(null);
    rlSos = null;
    rlCamera.setOnClickListener(null);
    rlCamera = null;
    rlFindDevice.setOnClickListener(null);
    rlFindDevice = null;
    rlUpgrade.setOnClickListener(null);
    rlUpgrade = null;
    btnNotBind.setOnClickListener(null);
    btnNotBind = null;
  }
}
