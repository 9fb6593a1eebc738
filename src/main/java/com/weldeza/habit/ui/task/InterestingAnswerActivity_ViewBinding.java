/*
 * Binds the activity's fields to views found under a source view and sends taps on four views to
 * its OnClick method. The constructor fills each field and installs a click listener, keeping the
 * clicked views in fields. unbind clears those fields and detaches the listeners, so the activity
 * keeps no views after unbinding.
 */
package com.weldeza.habit.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class InterestingAnswerActivity_ViewBinding implements Unbinder {
  private InterestingAnswerActivity target;

  /**
   * The four view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view7f08006a;

  private View view7f080397;

  private View view7f080066;

  private View view7f0803fb;

  /**
   * With no source view given, lookups search the activity window's decor view.
   */
  public InterestingAnswerActivity_ViewBinding(InterestingAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterestingAnswerActivity_ViewBinding(final InterestingAnswerActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is missing or has the wrong
    // type, so layout changes surface at bind time.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.interesting_answer_bg, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.balance, "field 'textView'", TextView.class);
    target.mEnergyValue = Utils.findRequiredViewAsType(source, R.id.energy_value, "field 'mEnergyValue'", TextView.class);
    // The red package is bound both as the mRedPackage field and as an OnClick source, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.answer_red_package, "field 'mRedPackage' and method 'OnClick'");
    target.mRedPackage = Utils.castView(view, R.id.answer_red_package, "field 'mRedPackage'", ImageView.class);
    view7f08006a = view;
    // DebouncingOnClickListener drops further taps until the current one is handled, which softens
    // double taps on top of the activity's own checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.explain_tv = Utils.findRequiredViewAsType(source, R.id.explain_tv, "field 'explain_tv'", TextView.class);
    target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", TextView.class);
    target.interesting_answer_iv = Utils.findRequiredViewAsType(source, R.id.interesting_answer_iv, "field 'interesting_answer_iv'", ImageView.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.answer_head, "field 'mHeadIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.start_challenge, "method 'OnClick'");
    view7f080397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_energy_layout, "method 'OnClick'");
    view7f080066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view7f0803fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterestingAnswerActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.mEnergyValue = null;
    target.mRedPackage = null;
    target.mTitle = null;
    target.explain_tv = null;
    target.explain = null;
    target.interesting_answer_iv = null;
    target.mHeadIv = null;

    view7f08006a.setOnClickListener(null);
    view7f08006a = null;
    view7f080397.setOnClickListener(null);
    view7f080397 = null;
    view7f080066.setOnClickListener(null);
    view7f080066 = null;
    view7f0803fb.setOnClickListener(null);
    view7f0803fb = null;
  }
}
