/*
 * Connects the step screen's views to StepNumberActivity's fields and routes clicks on the four
 * tabs and the back control to its OnClick method. unbind undoes all of this. Each clickable view
 * is kept in its own field so that unbind can remove its listener later. Binding happens once in
 * the constructor. unbind may run only once, because a second call throws.
 */
package com.weldeza.habit.ui.audit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.weldeza.habit.R;

public class StepNumberActivity_ViewBinding implements Unbinder {
  private StepNumberActivity target;

  private View view2131231650;

  private View view2131231651;

  private View view2131231652;

  private View view2131231653;

  private View view2131231739;

  /**
   * Uses the activity window's decor view as the search root, so any view in the set layout can be
   * found.
   */
  public StepNumberActivity_ViewBinding(StepNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StepNumberActivity_ViewBinding(final StepNumberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent. The description names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.step_sa, "field 'step_sa' and method 'OnClick'");
    target.step_sa = Utils.castView(view, R.id.step_sa, "field 'step_sa'", TextView.class);
    view2131231650 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick passes the view to
    // OnClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_sb, "field 'step_sb' and method 'OnClick'");
    target.step_sb = Utils.castView(view, R.id.step_sb, "field 'step_sb'", TextView.class);
    view2131231651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_sc, "field 'step_sc' and method 'OnClick'");
    target.step_sc = Utils.castView(view, R.id.step_sc, "field 'step_sc'", TextView.class);
    view2131231652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_sd, "field 'step_sd' and method 'OnClick'");
    target.step_sd = Utils.castView(view, R.id.step_sd, "field 'step_sd'", TextView.class);
    view2131231653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These views take no clicks, so they are only looked up and cast to their field types.
    target.average_tv = Utils.findRequiredViewAsType(source, R.id.average_tv, "field 'average_tv'", TextView.class);
    target.aggregate_tv = Utils.findRequiredViewAsType(source, R.id.aggregate_tv, "field 'aggregate_tv'", TextView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.chart_one, "field 'mBarChart'", BarChart.class);
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    // The back control is bound for clicks only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view2131231739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StepNumberActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.step_sa = null;
    target.step_sb = null;
    target.step_sc = null;
    target.step_sd = null;
    target.average_tv = null;
    target.aggregate_tv = null;
    target.mBarChart = null;
    target.title_tv_title = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // click handlers.
    view2131231650.setOnClickListener(null);
    view2131231650 = null;
    view2131231651.setOnClickListener(null);
    view2131231651 = null;
    view2131231652.setOnClickListener(null);
    view2131231652 = null;
    view2131231653.setOnClickListener(null);
    view2131231653 = null;
    view2131231739.setOnClickListener(null);
    view2131231739 = null;
  }
}
