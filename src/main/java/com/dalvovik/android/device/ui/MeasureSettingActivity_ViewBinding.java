/*
 * Binds a MeasureSettingActivity's toolbar and its two switches from a view tree, and sends check
 * changes from both switches to the activity's single OnCheckedChangeListener method. The
 * constructor finds and wires every view. unbind later clears the activity's fields and detaches
 * both listeners, and may run only once.
 */
package com.dalvovik.android.device.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class MeasureSettingActivity_ViewBinding implements Unbinder {
  private MeasureSettingActivity target;

  /**
   * Kept only so unbind can remove the listener set on the sw_hr switch. The field below does the
   * same for sw_bp.
   */
  private View view7f0801ce;

  private View view7f0801c9;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public MeasureSettingActivity_ViewBinding(MeasureSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasureSettingActivity_ViewBinding(final MeasureSettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the method, so an error about a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.sw_hr, "field 'sw_hr' and method 'OnCheckedChangeListener'");
    target.sw_hr = Utils.castView(view, R.id.sw_hr, "field 'sw_hr'", Switch.class);
    view7f0801ce = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Both switches call this same method, so the activity must tell them apart by the button
        // it receives.
        target.OnCheckedChangeListener(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_bp, "field 'sw_bp' and method 'OnCheckedChangeListener'");
    target.sw_bp = Utils.castView(view, R.id.sw_bp, "field 'sw_bp'", Switch.class);
    view7f0801c9 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.OnCheckedChangeListener(button, isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    MeasureSettingActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sw_hr = null;
    target.sw_bp = null;

    ((CompoundButton) view7f0801ce).setOnCheckedChangeListener(null);
    // The listener is detached before the reference is dropped, so the switch no longer calls back
    // into the activity.
    view7f0801ce = null;
    ((CompoundButton) view7f0801c9).setOnCheckedChangeListener(null);
    view7f0801c9 = null;
  }
}
