/*
 * Binds ContractEditActivity's toolbar, both text fields and the delete button. Clicks on
 * btn_delete and tv_save are routed to the single onClick method, which tells them apart by view
 * id. unbind() clears the fields and detaches both listeners, and may only be called once.
 */
package com.dalvovik.android.device.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class ContractEditActivity_ViewBinding implements Unbinder {
  private ContractEditActivity target;

  /**
   * Holds the delete button view, so unbind() can detach its listener.
   */
  private View view2131230793;

  /**
   * Holds the save view, so unbind() can detach its listener.
   */
  private View view2131231327;

  public ContractEditActivity_ViewBinding(ContractEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractEditActivity_ViewBinding(final ContractEditActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    // One lookup serves both the btn_delete field and its click binding. The error text names both
    // in case the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onClick'");
    // castView throws if the view found is not a Button.
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    view2131230793 = view;
    // The debouncing listener suppresses rapid repeat clicks, so delete or save does not fire
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2131231327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContractEditActivity target = this.target;
    // Calling unbind() again after the first call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_name = null;
    target.et_num = null;
    target.btn_delete = null;

    // Each listener is removed before its view reference is cleared, so the views no longer call
    // back into the activity.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
  }
}
