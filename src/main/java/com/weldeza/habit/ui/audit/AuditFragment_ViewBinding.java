/*
 * Connects AuditFragment's annotated fields and click handler to views under a given root. The
 * constructor looks up each required id, assigns the five display fields, and attaches a
 * DebouncingOnClickListener to seven clickable views, all forwarding to AuditFragment.OnClick.
 * Each clickable view is also kept in a field so that unbind can detach its listener. unbind may
 * run only once and clears the fragment's fields and every listener.
 */
package com.weldeza.habit.ui.audit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;
import com.weldeza.habit.view.CircleProgressBarView;

public class AuditFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private AuditFragment target;

  /**
   * This and the six fields below hold the clickable views only so that unbind can remove their
   * listeners later.
   */
  private View view7f0803d8;

  private View view7f0801c4;

  private View view7f08053d;

  private View view7f08011b;

  private View view7f0802df;

  private View view7f080520;

  private View view7f0802c4;

  @UiThread
  public AuditFragment_ViewBinding(final AuditFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is absent under
    // source or the view has another type, so the layout must contain all these ids.
    target.stepTextView = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'stepTextView'", TextView.class);
    target.audit_number_tv = Utils.findRequiredViewAsType(source, R.id.audit_number_tv, "field 'audit_number_tv'", TextView.class);
    target.audit_day_number_tv = Utils.findRequiredViewAsType(source, R.id.audit_day_number_tv, "field 'audit_day_number_tv'", TextView.class);
    target.textview10 = Utils.findRequiredViewAsType(source, R.id.textview10, "field 'textview10'", TextView.class);
    target.circleProgressBarView = Utils.findRequiredViewAsType(source, R.id.circleProgressBarView, "field 'circleProgressBarView'", CircleProgressBarView.class);
    // The single local view is reused for each lookup before being stored in its own field.
    view = Utils.findRequiredView(source, R.id.textView3, "method 'OnClick'");
    view7f0803d8 = view;
    // The anonymous listener captures target and debounces repeated clicks before forwarding the
    // view to OnClick, where the view id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_step_challenge_iv, "method 'OnClick'");
    view7f0801c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zao_wan_iv, "method 'OnClick'");
    view7f08053d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_analysis_layout, "method 'OnClick'");
    view7f08011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_statistical_layout, "method 'OnClick'");
    view7f0802df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_layout, "method 'OnClick'");
    view7f080520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_goals_layout, "method 'OnClick'");
    view7f0802c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuditFragment target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so it must not touch them
    // after unbind.
    target.stepTextView = null;
    target.audit_number_tv = null;
    target.audit_day_number_tv = null;
    target.textview10 = null;
    target.circleProgressBarView = null;

    // Removing each listener stops the views from holding the anonymous listeners, which reference
    // the fragment.
    view7f0803d8.setOnClickListener(null);
    view7f0803d8 = null;
    view7f0801c4.setOnClickListener(null);
    view7f0801c4 = null;
    view7f08053d.setOnClickListener(null);
    view7f08053d = null;
    view7f08011b.setOnClickListener(null);
    view7f08011b = null;
    view7f0802df.setOnClickListener(null);
    view7f0802df = null;
    view7f080520.setOnClickListener(null);
    view7f080520 = null;
    view7f0802c4.setOnClickListener(null);
    view7f0802c4 = null;
  }
}
