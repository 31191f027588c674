/*
 * Connects PermissionActivity's fields to the views in its layout and routes taps on the eight
 * rl_permission rows to its onClick. The constructor looks up each id under a root view, casts it
 * to the field's type and stores it in the target, keeping each row view in a clickViewN field.
 * unbind reverses this once: it clears the target's fields and removes the row listeners, and a
 * second call throws.
 */
package com.dalvovik.android.user.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class PermissionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private PermissionActivity target;

  /**
   * clickView1 to clickView8 keep the row views so unbind can detach their listeners after the
   * target's fields have been nulled.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View clickView7;

  private View clickView8;

  @UiThread
  public PermissionActivity_ViewBinding(PermissionActivity target) {
    // Searches the window's decor view, so setContentView must have run first; a missing required
    // id makes the lookup throw, and the description string names the field in the message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
    this.target = target;

    // Reused for each clickable row across lookup, cast and listener registration.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_opt = Utils.findRequiredViewAsType(source, R.id.tv_opt, "field 'tv_opt'", TextView.class);
    // Fetched as a plain View first because the same view is both stored in a field and given the
    // click listener; castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_permission, "field 'rl_permission' and method 'onClick'");
    target.rl_permission = Utils.castView(view, R.id.rl_permission, "field 'rl_permission'", RelativeLayout.class);
    clickView1 = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the previous one is
    // handled, so a quick double tap starts one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view along so onClick can switch on its id.
        target.onClick(v);
      }
    });
    // Rows 2 to 8 repeat the same lookup, cast and listener steps with their own ids.
    target.tv_opt2 = Utils.findRequiredViewAsType(source, R.id.tv_opt2, "field 'tv_opt2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_permission2, "field 'rl_permission2' and method 'onClick'");
    target.rl_permission2 = Utils.castView(view, R.id.rl_permission2, "field 'rl_permission2'", RelativeLayout.class);
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_opt3 = Utils.findRequiredViewAsType(source, R.id.tv_opt3, "field 'tv_opt3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_permission3, "field 'rl_permission3' and method 'onClick'");
    target.rl_permission3 = Utils.castView(view, R.id.rl_permission3, "field 'rl_permission3'", RelativeLayout.class);
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_opt4 = Utils.findRequiredViewAsType(source, R.id.tv_opt4, "field 'tv_opt4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_permission4, "field 'rl_permission4' and method 'onClick'");
    target.rl_permission4 = Utils.castView(view, R.id.rl_permission4, "field 'rl_permission4'", RelativeLayout.class);
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_opt5 = Utils.findRequiredViewAsType(source, R.id.tv_opt5, "field 'tv_opt5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_permission5, "field 'rl_permission5' and method 'onClick'");
    target.rl_permission5 = Utils.castView(view, R.id.rl_permission5, "field 'rl_permission5'", RelativeLayout.class);
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_opt6 = Utils.findRequiredViewAsType(source, R.id.tv_opt6, "field 'tv_opt6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_permission6, "field 'rl_permission6' and method 'onClick'");
    target.rl_permission6 = Utils.castView(view, R.id.rl_permission6, "field 'rl_permission6'", RelativeLayout.class);
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_opt7 = Utils.findRequiredViewAsType(source, R.id.tv_opt7, "field 'tv_opt7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_permission7, "field 'rl_permission7' and method 'onClick'");
    target.rl_permission7 = Utils.castView(view, R.id.rl_permission7, "field 'rl_permission7'", RelativeLayout.class);
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_opt8 = Utils.findRequiredViewAsType(source, R.id.tv_opt8, "field 'tv_opt8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_permission8, "field 'rl_permission8' and method 'onClick'");
    target.rl_permission8 = Utils.castView(view, R.id.rl_permission8, "field 'rl_permission8'", RelativeLayout.class);
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionActivity target = this.target;
    // Checking before clearing makes a second unbind fail with an exception instead of silently
    // nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any activity code that touches them must
    // not run after unbind.
    target.toolbar = null;
    target.tv_opt = null;
    target.rl_permission = null;
    target.tv_opt2 = null;
    target.rl_permission2 = null;
    target.tv_opt3 = null;
    target.rl_permission3 = null;
    target.tv_opt4 = null;
    target.rl_permission4 = null;
    target.tv_opt5 = null;
    target.rl_permission5 = null;
    target.tv_opt6 = null;
    target.rl_permission6 = null;
    target.tv_opt7 = null;
    target.rl_permission7 = null;
    target.tv_opt8 = null;
    target.rl_permission8 = null;

    // Each anonymous listener holds the target; removing it drops the reference from the view to
    // the activity.
    clickView1.setOnClickListener(null);
    clickView1 = null;

    clickView2.setOnClickListener(null);
    clickView2 = null;

    clickView3.setOnClickListener(null);
    clickView3 = null;

    clickView4.setOnClickListener(null);
    clickView4 = null;

    clickView5.setOnClickListener(null);
    clickView5 = null;

    clickView6.setOnClickListener(null);
    clickView6 = null;

    clickView7.setOnClickListener(null);
    clickView7 = null;

    clickView8.setOnClickListener(null);
    clickView8 = null;
  }
}
