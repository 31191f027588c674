/*
 * Binds FollowerSettingActivity's toolbar and name field, and routes clicks on the forbid and save
 * buttons to the activity's onCLick. The button views are kept in this object so that unbind can
 * remove their listeners after it has cleared the target's fields.
 */
package com.dalvovik.android.user.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class FollowerSettingActivity_ViewBinding implements Unbinder {
  private FollowerSettingActivity target;

  private View viewBtnForbid;

  private View viewBtnSave;

  public FollowerSettingActivity_ViewBinding(FollowerSettingActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FollowerSettingActivity_ViewBinding(final FollowerSettingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    View view;
    // Both buttons call the same target method, so onCLick tells them apart by view id; each
    // lookup throws if its id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_forbid, "method 'onCLick'");
    viewBtnForbid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onCLick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowerSettingActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_name = null;

    // Detaching the listeners stops debounced clicks from reaching the activity after it has been
    // unbound.
    viewBtnForbid.setOnClickListener(null);
    viewBtnForbid = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
