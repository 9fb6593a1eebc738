/*
 * Binds CarveGoldActivity to its layout: it finds the title text view, adds debounced click
 * listeners that forward the back view and each of the five carve layouts to target.OnClick, and
 * fills linearLayouts and imageViews in fixed slot order, one to five. The view fields keep every
 * clicked view so unbind can detach the listeners and release the activity's references, and
 * unbind may run only once.
 */
package com.weldeza.habit.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class CarveGoldActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, where a null value marks the bindings as already
   * cleared.
   */
  private CarveGoldActivity target;

  /**
   * Each of these fields holds one clicked view, kept only so unbind can remove its listener.
   */
  private View view7f0803fb;

  private View view7f0800b9;

  private View view7f0800bd;

  private View view7f0800bb;

  private View view7f0800b6;

  private View view7f0800b4;

  public CarveGoldActivity_ViewBinding(CarveGoldActivity target) {
    // Searches the activity's whole decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public CarveGoldActivity_ViewBinding(final CarveGoldActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
    target.title_iv_right = Utils.findRequiredViewAsType(source, R.id.title_iv_right, "field 'title_iv_right'", TextView.class);
    // The back view is bound only for clicks, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view7f0803fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each carve layout gets its own listener, but all of them call the same OnClick, which tells
    // the slots apart by view id.
    view = Utils.findRequiredView(source, R.id.carve_one_layout, "method 'OnClick'");
    view7f0800b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carve_two_layout, "method 'OnClick'");
    view7f0800bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carve_three_layout, "method 'OnClick'");
    view7f0800bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carve_four_layout, "method 'OnClick'");
    view7f0800b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carve_five_layout, "method 'OnClick'");
    view7f0800b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The layouts found for clicks are looked up again here for the list; findRequiredViewAsType
    // throws rather than returning null, so no entry is filtered out and indexes 0 to 4 always
    // match carve_one to carve_five, as CarveGoldActivity expects.
    target.linearLayouts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.carve_one_layout, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.carve_two_layout, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.carve_three_layout, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.carve_four_layout, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.carve_five_layout, "field 'linearLayouts'", LinearLayout.class));
    // Built in the same slot order as linearLayouts, so imageViews.get(i) is the avatar for the
    // user shown in slot i.
    target.imageViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.carve_one_iv, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.carve_two_iv, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.carve_three_iv, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.carve_four_iv, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.carve_five_iv, "field 'imageViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    CarveGoldActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_iv_right = null;
    // Only the activity's references are cleared here; the listeners on the layouts are removed
    // below.
    target.linearLayouts = null;
    target.imageViews = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    view7f0803fb.setOnClickListener(null);
    view7f0803fb = null;
    view7f0800b9.setOnClickListener(null);
    view7f0800b9 = null;
    view7f0800bd.setOnClickListener(null);
    view7f0800bd = null;
    view7f0800bb.setOnClickListener(null);
    view7f0800bb = null;
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
  }
}
