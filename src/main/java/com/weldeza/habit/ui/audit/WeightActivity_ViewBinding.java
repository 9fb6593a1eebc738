/*
 * Connects WeightActivity's view fields and click handling to its layout. The constructor looks up
 * each view by id, casts it into the matching activity field, and gives the clickable ones a
 * DebouncingOnClickListener that forwards to target.OnClick. It keeps every view with a listener
 * in its own field so that unbind can detach those listeners later. unbind then nulls the activity
 * fields and the listeners, and it can run only once per instance.
 */
package com.weldeza.habit.ui.audit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.weldeza.habit.R;

public class WeightActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind so that a second unbind can be detected.
     */
    private WeightActivity target;

    /**
     * Views that received a click listener, kept only so unbind can remove those listeners.
     */
    private View view2131231650;
    private View view2131231651;
    private View view2131231652;
    private View view2131231653;
    private View view2131231678;
    private View view2131231679;
    private View view2131231165;
    private View view2131231739;

    /**
     * Binds against the window's decor view, so every id must be found somewhere in the activity's
     * content.
     */
    public WeightActivity_ViewBinding(WeightActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WeightActivity_ViewBinding(final WeightActivity target, View source) {
        this.target = target;

        View view;
        // The lookup is required, so binding fails if the layout has no view with this id.
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart_two, "field 'lineChart'", LineChart.class);
        view = Utils.findRequiredView(source, R.id.step_sa, "field 'step_sa' and method 'OnClick'");
        target.step_sa = Utils.castView(view, R.id.step_sa, "field 'step_sa'", TextView.class);
        view2131231650 = view;
        // The listener comes from ButterKnife's DebouncingOnClickListener, which drops rapid
        // repeat clicks before they reach OnClick.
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
        // These views are display-only: they get a field but no click listener.
        target.average_tv = Utils.findRequiredViewAsType(source, R.id.average_tv, "field 'average_tv'", TextView.class);
        target.aggregate_tv = Utils.findRequiredViewAsType(source, R.id.aggregate_tv, "field 'aggregate_tv'", TextView.class);
        target.weight_ibmi = Utils.findRequiredViewAsType(source, R.id.weight_ibmi, "field 'weight_ibmi'", TextView.class);
        target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
        // Click-only views: they get a listener but no activity field, so they are kept only in
        // the view fields here.
        view = Utils.findRequiredView(source, R.id.target_weight, "method 'OnClick'");
        view2131231678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.target_weight2, "method 'OnClick'");
        view2131231679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.his_tv, "method 'OnClick'");
        view2131231165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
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
        WeightActivity target = this.target;
        // A second call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.lineChart = null;
        target.step_sa = null;
        target.step_sb = null;
        target.step_sc = null;
        target.step_sd = null;
        target.average_tv = null;
        target.aggregate_tv = null;
        target.weight_ibmi = null;
        target.title_tv_title = null;

        // Removing each listener drops the anonymous listener that holds the activity, and then
        // the stored view reference is cleared.
        view2131231650.setOnClickListener(null);
        view2131231650 = null;
        view2131231651.setOnClickListener(null);
        view2131231651 = null;
        view2131231652.setOnClickListener(null);
        view2131231652 = null;
        view2131231653.setOnClickListener(null);
        view2131231653 = null;
        view2131231678.setOnClickListener(null);
        view2131231678 = null;
        view2131231679.setOnClickListener(null);
        view2131231679 = null;
        view2131231165.setOnClickListener(null);
        view2131231165 = null;
        view2131231739.setOnClickListener(null);
        view2131231739 = null;
    }
}
