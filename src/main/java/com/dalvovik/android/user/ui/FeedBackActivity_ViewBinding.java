/*
 * Binds the feedback screen's views and listeners onto a FeedBackActivity, using ButterKnife. The
 * constructor looks up a toolbar, four RadioGroups, eight RadioButtons, three EditTexts, a
 * RecyclerView and a send button, and writes each into a field of the target. All eight radio
 * buttons forward their checked-state changes to target.OnCheckedChangeListener, and the send
 * button forwards clicks to target.onClick. unbind reverses this: it clears the target's fields,
 * detaches every listener, and can run only once per binding.
 */
package com.dalvovik.android.user.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, so a null value marks this binding as
   * already cleared.
   */
  private FeedBackActivity target;

  /**
   * This and the following viewCbType and viewBtnSend fields keep their own references to the
   * views that got listeners, so unbind can still detach the listeners after it has nulled the
   * target's fields.
   */
  private View viewCbType1;

  private View viewCbType2;

  private View viewCbType3;

  private View viewCbType4;

  private View viewCbType5;

  private View viewCbType6;

  private View viewCbType7;

  private View viewCbType8;

  private View viewBtnSend;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView and findRequiredViewAsType call throws if the id is absent under source,
   * and the quoted text names the field or method in that error, so a layout missing any of these
   * ids fails here rather than later with a null field.
   */
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rg_1 = Utils.findRequiredViewAsType(source, R.id.rg_1, "field 'rg_1'", RadioGroup.class);
    // The view is fetched once as a plain View so the same reference can fill the field, be stored
    // for unbind and receive the listener.
    view = Utils.findRequiredView(source, R.id.cb_type1, "field 'cb_type1' and method \'OnCheckedChangeListener\'");
    // castView throws if the view with this id is not a RadioButton.
    target.cb_type1 = Utils.castView(view, R.id.cb_type1, "field 'cb_type1'", RadioButton.class);
    viewCbType1 = view;
    ((CompoundButton) viewCbType1).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
      ) {
        // All eight buttons share this one target method, so it must tell them apart by p0; p1 is
        // the new state and can be false as well as true.
        target.OnCheckedChangeListener(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_type2, "field 'cb_type2' and method \'OnCheckedChangeListener\'");
    target.cb_type2 = Utils.castView(view, R.id.cb_type2, "field 'cb_type2'", RadioButton.class);
    viewCbType2 = view;
    ((CompoundButton) viewCbType2).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
      ) {
        target.OnCheckedChangeListener(p0,p1);
      }
    });
    target.rg_2 = Utils.findRequiredViewAsType(source, R.id.rg_2, "field 'rg_2'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.cb_type3, "field 'cb_type3' and method \'OnCheckedChangeListener\'");
    target.cb_type3 = Utils.castView(view, R.id.cb_type3, "field 'cb_type3'", RadioButton.class);
    viewCbType3 = view;
    ((CompoundButton) viewCbType3).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
      ) {
        target.OnCheckedChangeListener(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_type4, "field 'cb_type4' and method \'OnCheckedChangeListener\'");
    target.cb_type4 = Utils.castView(view, R.id.cb_type4, "field 'cb_type4'", RadioButton.class);
    viewCbType4 = view;
    ((CompoundButton) viewCbType4).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
      ) {
        target.OnCheckedChangeListener(p0,p1);
      }
    });
    target.rg_3 = Utils.findRequiredViewAsType(source, R.id.rg_3, "field 'rg_3'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.cb_type5, "field 'cb_type5' and method \'OnCheckedChangeListener\'");
    target.cb_type5 = Utils.castView(view, R.id.cb_type5, "field 'cb_type5'", RadioButton.class);
    viewCbType5 = view;
    ((CompoundButton) viewCbType5).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
      ) {
        target.OnCheckedChangeListener(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_type6, "field 'cb_type6' and method \'OnCheckedChangeListener\'");
    target.cb_type6 = Utils.castView(view, R.id.cb_type6, "field 'cb_type6'", RadioButton.class);
    viewCbType6 = view;
    ((CompoundButton) viewCbType6).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
      ) {
        target.OnCheckedChangeListener(p0,p1);
      }
    });
    target.rg_4 = Utils.findRequiredViewAsType(source, R.id.rg_4, "field 'rg_4'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.cb_type7, "field 'cb_type7' and method \'OnCheckedChangeListener\'");
    target.cb_type7 = Utils.castView(view, R.id.cb_type7, "field 'cb_type7'", RadioButton.class);
    viewCbType7 = view;
    ((CompoundButton) viewCbType7).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
      ) {
        target.OnCheckedChangeListener(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_type8, "field 'cb_type8' and method \'OnCheckedChangeListener\'");
    target.cb_type8 = Utils.castView(view, R.id.cb_type8, "field 'cb_type8'", RadioButton.class);
    viewCbType8 = view;
    ((CompoundButton) viewCbType8).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
      ) {
        target.OnCheckedChangeListener(p0,p1);
      }
    });
    // These four views only fill fields and get no listeners, so unbind has nothing to detach for
    // them.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.rcy_pic = Utils.findRequiredViewAsType(source, R.id.rcy_pic, "field 'rcy_pic'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The send button gets a click handler but no field on the target, so this binding's own
    // reference is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    viewBtnSend = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on send calls
    // target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so the check above catches any later
    // call.
    this.target = null;

    target.toolbar = null;
    target.rg_1 = null;
    target.cb_type1 = null;
    target.cb_type2 = null;
    target.rg_2 = null;
    target.cb_type3 = null;
    target.cb_type4 = null;
    target.rg_3 = null;
    target.cb_type5 = null;
    target.cb_type6 = null;
    target.rg_4 = null;
    target.cb_type7 = null;
    target.cb_type8 = null;
    target.et_name = null;
    target.et_number = null;
    target.rcy_pic = null;
    target.et_content = null;

    ((CompoundButton) viewCbType1).setOnCheckedChangeListener(null);
    // Each listener is detached before its reference is dropped, so a view that outlives the
    // activity no longer calls back into it.
    viewCbType1 = null;
    ((CompoundButton) viewCbType2).setOnCheckedChangeListener(null);
    viewCbType2 = null;
    ((CompoundButton) viewCbType3).setOnCheckedChangeListener(null);
    viewCbType3 = null;
    ((CompoundButton) viewCbType4).setOnCheckedChangeListener(null);
    viewCbType4 = null;
    ((CompoundButton) viewCbType5).setOnCheckedChangeListener(null);
    viewCbType5 = null;
    ((CompoundButton) viewCbType6).setOnCheckedChangeListener(null);
    viewCbType6 = null;
    ((CompoundButton) viewCbType7).setOnCheckedChangeListener(null);
    viewCbType7 = null;
    ((CompoundButton) viewCbType8).setOnCheckedChangeListener(null);
    viewCbType8 = null;
    // The send button's click listener is removed in the same way as the radio button listeners.
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
