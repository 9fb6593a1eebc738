/*
 * Binds TargetStepsNumberActivity's annotated fields and its OnClick handler to views in the
 * activity's layout. The one-argument constructor binds against the window's decor view. The
 * two-argument constructor looks up each required view, casting it to the field's type, and gives
 * the clickable ones debouncing listeners that all forward to target.OnClick. unbind undoes this
 * exactly once, clearing the fields and listeners.
 */
package com.weldeza.habit.ui.task;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.weldeza.habit.R;

public class TargetStepsNumberActivity_ViewBinding implements Unbinder {
  private TargetStepsNumberActivity target;

  /**
   * Holds the views that received listeners so unbind can detach them later.
   */
  private View viewTitleTvRight;

  private View viewBingPhone;

  private View viewTitleLayoutBack;

  public TargetStepsNumberActivity_ViewBinding(TargetStepsNumberActivity target) {
    // Binds against the decor view, so the activity's content must already be set for the lookups
    // to find anything.
    this(target, target.getWindow().getDecorView());
  }

  public TargetStepsNumberActivity_ViewBinding(final TargetStepsNumberActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // description string is used only in that error message.
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelView'", WheelView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.title_layout_right = Utils.findRequiredViewAsType(source, R.id.title_layout_right, "field 'title_layout_right'", RelativeLayout.class);
    // title_tv_right is both a field and a click source, so it is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'title_tv_right' and method 'OnClick'");
    target.title_tv_right = Utils.castView(view, R.id.title_tv_right, "field 'title_tv_right'", TextView.class);
    viewTitleTvRight = view;
    // The debouncing listener drops rapid repeat taps before they reach OnClick, which sorts the
    // taps by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.steps = Utils.findRequiredViewAsType(source, R.id.steps, "field 'steps'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bing_phone, "field 'bing_phone' and method 'OnClick'");
    target.bing_phone = Utils.castView(view, R.id.bing_phone, "field 'bing_phone'", TextView.class);
    viewBingPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back layout gets only a listener and no field, so it has no field to clear in unbind.
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    viewTitleLayoutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TargetStepsNumberActivity target = this.target;
    // A second unbind throws, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelView = null;
    target.mTitle = null;
    target.title_layout_right = null;
    target.title_tv_right = null;
    target.steps = null;
    target.bing_phone = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // target.
    viewTitleTvRight.setOnClickListener(null);
    viewTitleTvRight = null;
    viewBingPhone.setOnClickListener(null);
    viewBingPhone = null;
    viewTitleLayoutBack.setOnClickListener(null);
    viewTitleLayoutBack = null;
  }
}
