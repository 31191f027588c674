/*
 * Fills the toolbar, avatar, name and mobile fields of a QrInfoActivity from a root view and
 * routes btn_add clicks to its onClick method, undoing both in unbind.
 */
package com.dalvovik.android.main.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QrInfoActivity_ViewBinding implements Unbinder {
  private QrInfoActivity target;

  private View viewBtnAdd;

  /**
   * The decor view is the search root, so setContentView must already have run.
   */
  public QrInfoActivity_ViewBinding(QrInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrInfoActivity_ViewBinding(final QrInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    // btn_add has no field on the activity; viewBtnAdd is read only in unbind, to detach the
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is cleared before the activity's fields are nulled
    // through the local copy.
    QrInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_mobile = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
