/*
 * Binds FamilySettingActivity's toolbar and name field and sends clicks on the unfollow and save
 * buttons to its onCLick, which tells the buttons apart by id. unbind clears those fields and
 * listeners, and it throws if the bindings were already cleared.
 */
package com.dalvovik.android.user.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class FamilySettingActivity_ViewBinding implements Unbinder {
  private FamilySettingActivity target;

  private View view2131230808;

  private View view2131230803;

  public FamilySettingActivity_ViewBinding(FamilySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilySettingActivity_ViewBinding(final FamilySettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // The buttons get no activity field; each view is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_un_follow, "method 'onCLick'");
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onCLick'");
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind finds null and throws instead of touching views a
    // second time.
    this.target = null;

    target.toolbar = null;
    target.et_name = null;

    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}
