/*
 * Binds AnalysisActivity's fields to the views under a given root, wires the back button, and
 * undoes both on unbind. The constructor looks up each required view by id and type and assigns it
 * straight into the activity's package-private fields. It also attaches a debounced click listener
 * that forwards to OnClick. unbind clears those fields and the listener, and may run only once.
 */
package com.weldeza.habit.ui.audit;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.weldeza.habit.R;

public class AnalysisActivity_ViewBinding implements Unbinder {
  private AnalysisActivity target;

  /**
   * Kept so that unbind can detach the back button's listener.
   */
  private View view7f0803fb;

  public AnalysisActivity_ViewBinding(AnalysisActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AnalysisActivity_ViewBinding(final AnalysisActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the string names the
    // field for that error message.
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.chart_one, "field 'mBarChart'", BarChart.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart_two, "field 'lineChart'", LineChart.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.mStartDay = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mStartDay'", TextView.class);
    target.stepTextView = Utils.findRequiredViewAsType(source, R.id.stepTextView, "field 'stepTextView'", TextView.class);
    target.home_mileage = Utils.findRequiredViewAsType(source, R.id.home_mileage, "field 'home_mileage'", TextView.class);
    target.mHomeHour = Utils.findRequiredViewAsType(source, R.id.home_hour, "field 'mHomeHour'", TextView.class);
    target.home_minute = Utils.findRequiredViewAsType(source, R.id.home_minute, "field 'home_minute'", TextView.class);
    target.home_kilocalorie = Utils.findRequiredViewAsType(source, R.id.home_kilocalorie, "field 'home_kilocalorie'", TextView.class);
    target.chart_one_tip = Utils.findRequiredViewAsType(source, R.id.chart_one_tip, "field 'chart_one_tip'", TextView.class);
    target.chart_two_kg = Utils.findRequiredViewAsType(source, R.id.chart_two_kg, "field 'chart_two_kg'", TextView.class);
    target.ibmi = Utils.findRequiredViewAsType(source, R.id.ibmi, "field 'ibmi'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.geren, "field 'constraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view7f0803fb = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The lists are built in the listed order, which is the index order the activity uses to pair
    // step and date rows; null entries are filtered out.
    target.mStep = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.textView_step, "field 'mStep'", TextView.class), Utils.findRequiredViewAsType(source, R.id.textView_step1, "field 'mStep'", TextView.class), Utils.findRequiredViewAsType(source, R.id.textView_step2, "field 'mStep'", TextView.class));
    target.mTimes = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.textView13, "field 'mTimes'", TextView.class), Utils.findRequiredViewAsType(source, R.id.textView_time_2, "field 'mTimes'", TextView.class), Utils.findRequiredViewAsType(source, R.id.textView_time_3, "field 'mTimes'", TextView.class));
  }

  @Override
  public void unbind() {
    AnalysisActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv_title = null;
    target.mBarChart = null;
    target.lineChart = null;
    target.textView2 = null;
    target.mStartDay = null;
    target.stepTextView = null;
    target.home_mileage = null;
    target.mHomeHour = null;
    target.home_minute = null;
    target.home_kilocalorie = null;
    target.chart_one_tip = null;
    target.chart_two_kg = null;
    target.ibmi = null;
    target.constraintLayout = null;
    target.mStep = null;
    target.mTimes = null;

    // Removing the listener drops the click callback's reference to the activity.
    view7f0803fb.setOnClickListener(null);
    view7f0803fb = null;
  }
}
