/*
 * Binds the dashboard views of a MainFragment. Sixteen fields on the fragment receive typed views
 * from the given root, and six views (ib_scan, rl_step, rl_sleep, rl_rate, rl_bp, rl_exercise)
 * send their clicks to the fragment's single onClick method. The clicked views are kept in private
 * fields that only unbind reads, so it can detach their listeners. The constructor must run after
 * the layout is inflated and before the fragment reads any bound field; unbind reverses all of it
 * and may be called once.
 */
package com.dalvovik.android.main.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czp.library.ArcProgress;
import com.dalvovik.android.R;
import com.dalvovik.android.widget.BloodPressureView2;
import com.dalvovik.android.widget.EmptyRecyclerView;
import com.dalvovik.android.widget.HeartRateView2;
import com.dalvovik.android.widget.SleepView2;
import com.dalvovik.android.widget.StepView2;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View viewIbScan;

  private View viewRlStep;

  private View viewRlSleep;

  private View viewRlRate;

  private View viewRlBp;

  private View viewRlExercise;

  /**
   * There is only a root-view constructor, so the caller chooses which inflated view to search.
   * Each lookup throws if its id is missing or, for the typed lookups, if the view is not of the
   * requested class, so a layout change fails here rather than as a later null.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.sfl_home = Utils.findRequiredViewAsType(source, R.id.sfl_home, "field 'sfl_home'", SwipeRefreshLayout.class);
    target.myProgress = Utils.findRequiredViewAsType(source, R.id.myProgress, "field 'myProgress'", ArcProgress.class);
    target.tv_step_value = Utils.findRequiredViewAsType(source, R.id.tv_step_value, "field 'tv_step_value'", TextView.class);
    target.tv_caloric_value = Utils.findRequiredViewAsType(source, R.id.tv_caloric_value, "field 'tv_caloric_value'", TextView.class);
    target.tv_distance_value = Utils.findRequiredViewAsType(source, R.id.tv_distance_value, "field 'tv_distance_value'", TextView.class);
    target.sv_step = Utils.findRequiredViewAsType(source, R.id.sv_step, "field 'sv_step'", StepView2.class);
    target.tv_step_percent = Utils.findRequiredViewAsType(source, R.id.tv_step_percent, "field 'tv_step_percent'", TextView.class);
    target.tv_deep_value = Utils.findRequiredViewAsType(source, R.id.tv_deep_value, "field 'tv_deep_value'", TextView.class);
    target.tv_light_value = Utils.findRequiredViewAsType(source, R.id.tv_light_value, "field 'tv_light_value'", TextView.class);
    target.sv_sleep = Utils.findRequiredViewAsType(source, R.id.sv_sleep, "field 'sv_sleep'", SleepView2.class);
    target.hrv_rate = Utils.findRequiredViewAsType(source, R.id.hrv_rate, "field 'hrv_rate'", HeartRateView2.class);
    target.tv_rate_value = Utils.findRequiredViewAsType(source, R.id.tv_rate_value, "field 'tv_rate_value'", TextView.class);
    target.bv_bp = Utils.findRequiredViewAsType(source, R.id.bv_bp, "field 'bv_bp'", BloodPressureView2.class);
    target.tv_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_bp_value, "field 'tv_bp_value'", TextView.class);
    target.rcy_sport = Utils.findRequiredViewAsType(source, R.id.rcy_sport, "field 'rcy_sport'", EmptyRecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // The scan button gets no field on the fragment; its only binding is the click route,
    // debounced so a rapid second tap is dropped rather than delivered twice.
    view = Utils.findRequiredView(source, R.id.ib_scan, "method 'onClick'");
    viewIbScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The five card containers share the same onClick handler; the View passed in is what lets the
    // handler tell them apart.
    view = Utils.findRequiredView(source, R.id.rl_step, "method 'onClick'");
    viewRlStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sleep, "method 'onClick'");
    viewRlSleep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rate, "method 'onClick'");
    viewRlRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bp, "method 'onClick'");
    viewRlBp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exercise, "method 'onClick'");
    viewRlExercise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared at once, which makes a second
    // call throw, while the copy is still used to null every bound view on the fragment.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, fragment code that calls a method on any of these fields gets a
    // NullPointerException instead of acting on detached views.
    target.sfl_home = null;
    target.myProgress = null;
    target.tv_step_value = null;
    target.tv_caloric_value = null;
    target.tv_distance_value = null;
    target.sv_step = null;
    target.tv_step_percent = null;
    target.tv_deep_value = null;
    target.tv_light_value = null;
    target.sv_sleep = null;
    target.hrv_rate = null;
    target.tv_rate_value = null;
    target.bv_bp = null;
    target.tv_bp_value = null;
    target.rcy_sport = null;
    target.rl_empty = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners capture
    // the fragment, so leaving them attached would keep it reachable from the views.
    viewIbScan.setOnClickListener(null);
    viewIbScan = null;
    viewRlStep.setOnClickListener(null);
    viewRlStep = null;
    viewRlSleep.setOnClickListener(null);
    viewRlSleep = null;
    viewRlRate.setOnClickListener(null);
    viewRlRate = null;
    viewRlBp.setOnClickListener(null);
    viewRlBp = null;
    viewRlExercise.setOnClickListener(null);
    viewRlExercise = null;
  }
}
