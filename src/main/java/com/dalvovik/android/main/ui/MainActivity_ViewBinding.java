/*
 * Connects the three buttons rb_home, rb_device and rb_user in a MainActivity's view tree to its
 * OnCheckedChangeListener method, and disconnects them again. The constructor looks up each view,
 * keeps it in a field and installs a listener that forwards the button and its new checked state.
 * unbind may run once and removes those listeners in the same order.
 */
package com.dalvovik.android.main.ui;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewRbHome;

  private View viewRbDevice;

  private View viewRbUser;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before this runs.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and puts the description text in its message;
    // the cast below fails unless the view is a CompoundButton.
    view = Utils.findRequiredView(source, R.id.rb_home, "method 'OnCheckedChangeListener'");
    viewRbHome = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            target.OnCheckedChangeListener(buttonView, isChecked);
          }
        });
    view = Utils.findRequiredView(source, R.id.rb_device, "method 'OnCheckedChangeListener'");
    viewRbDevice = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            target.OnCheckedChangeListener(buttonView, isChecked);
          }
        });
    view = Utils.findRequiredView(source, R.id.rb_user, "method 'OnCheckedChangeListener'");
    viewRbUser = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            target.OnCheckedChangeListener(buttonView, isChecked);
          }
        });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of running twice; removing the
    // listeners stops the buttons from reaching the activity through the anonymous classes that
    // capture it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) viewRbHome).setOnCheckedChangeListener(null);
    viewRbHome = null;
    ((CompoundButton) viewRbDevice).setOnCheckedChangeListener(null);
    viewRbDevice = null;
    ((CompoundButton) viewRbUser).setOnCheckedChangeListener(null);
    viewRbUser = null;
  }
}
