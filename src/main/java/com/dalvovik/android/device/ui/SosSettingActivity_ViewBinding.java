/*
 * Binds SosSettingActivity's views and click handling for ButterKnife.bind. The constructor looks
 * up each required view under the given root, stores it in the activity's package-visible fields,
 * and routes clicks on ib_add, rl_call, rl_sms and rl_all to the activity's single onClick through
 * debouncing listeners. It keeps its own references to those four clickable views so unbind can
 * detach their listeners and clear every field it set.
 */
package com.dalvovik.android.device.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class SosSettingActivity_ViewBinding implements Unbinder {
  private SosSettingActivity target;

  private View ibAddView;

  private View rlCallView;

  private View rlSmsView;

  private View rlAllView;

  public SosSettingActivity_ViewBinding(SosSettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SosSettingActivity_ViewBinding(final SosSettingActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when an id is missing or has the wrong type. The quoted text
    // names the field or method in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // ib_add is looked up once as a plain View because it is both a field and a click source; it
    // is then cast for the field.
    view = Utils.findRequiredView(source, R.id.ib_add, "field 'ib_add' and method 'onClick'");
    target.ib_add = Utils.castView(view, R.id.ib_add, "field 'ib_add'", ImageButton.class);
    ibAddView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcy_contract = Utils.findRequiredViewAsType(source, R.id.rcy_contract, "field 'rcy_contract'", RecyclerView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.iv_choose2 = Utils.findRequiredViewAsType(source, R.id.iv_choose2, "field 'iv_choose2'", ImageView.class);
    target.iv_choose3 = Utils.findRequiredViewAsType(source, R.id.iv_choose3, "field 'iv_choose3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_call, "method 'onClick'");
    rlCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sms, "method 'onClick'");
    rlSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'onClick'");
    rlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SosSettingActivity target = this.target;
    // A second call throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields set in the constructor so the activity no longer holds these views.
    target.toolbar = null;
    target.ib_add = null;
    target.rcy_contract = null;
    target.iv_choose = null;
    target.iv_choose2 = null;
    target.iv_choose3 = null;

    // Removing the listeners drops the views' hold on the anonymous listeners, each of which
    // references target.
    ibAddView.setOnClickListener(null);
    ibAddView = null;
    rlCallView.setOnClickListener(null);
    rlCallView = null;
    rlSmsView.setOnClickListener(null);
    rlSmsView = null;
    rlAllView.setOnClickListener(null);
    rlAllView = null;
  }
}
