/*
 * Connects LuckyDrawActivity's title and draws-left text to its layout and routes clicks on the
 * draw button, the share button and the back view to OnClick. unbind clears the fields and
 * listeners, and throws if called twice.
 */
package com.weldeza.habit.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

/**
 * Binding for LuckyDrawActivity. It fills the two text fields, then wires the three click targets
 * in the order start, share, back. The order does not matter, because OnClick tells them apart by
 * view id.
 */
public class LuckyDrawActivity_ViewBinding implements Unbinder {
  private LuckyDrawActivity target;

  /**
   * The activity keeps no fields for the draw, share or back views. These references exist only so
   * unbind can remove their listeners.
   */
  private View startView;
  private View shareView;
  private View backView;

  public LuckyDrawActivity_ViewBinding(LuckyDrawActivity target) {
    // Searches from the decor view, so the activity's layout must already be set, or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public LuckyDrawActivity_ViewBinding(final LuckyDrawActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, when the id is missing
    // or the view is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.mTimes = Utils.findRequiredViewAsType(source, R.id.lucky_draw_times, "field 'mTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lucky_draw_start, "method 'OnClick'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The view local is reused for each click target. The field assignment just before each
    // setOnClickListener is what keeps each view reachable for unbind.
    view = Utils.findRequiredView(source, R.id.lucky_draw_share, "method 'OnClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LuckyDrawActivity target = this.target;
    // A second call throws instead of touching listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTimes = null;

    // Clearing the listeners drops the anonymous listeners, and through them the captured
    // activity, from views that may outlive this binding.
    startView.setOnClickListener(null);
    startView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
