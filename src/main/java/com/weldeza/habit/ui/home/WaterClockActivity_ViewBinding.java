/*
 * Connects WaterClockActivity's annotated fields to views in its layout and routes clicks on four
 * views to its OnClick method, in the ButterKnife binding style. Each click goes through a
 * DebouncingOnClickListener. The clickable views are kept in fields so that unbind can detach
 * their listeners and clear the activity's view fields.
 */
package com.weldeza.habit.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class WaterClockActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private WaterClockActivity target;

  private View view7f090104;

  private View view7f090401;

  private View view7f090103;

  private View view7f090100;

  public WaterClockActivity_ViewBinding(WaterClockActivity target) {
    // Binds against the activity's decor view, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public WaterClockActivity_ViewBinding(final WaterClockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has another type, so a layout change shows up at binding time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.mWaterClockRecycler = Utils.findRequiredViewAsType(source, R.id.water_clock_recycler, "field 'mWaterClockRecycler'", RecyclerView.class);
    // The water button is both a field and a click target, so it is fetched once, cast for the
    // field, and kept in view7f090401 for unbind.
    view = Utils.findRequiredView(source, R.id.water_clock_btn, "field 'mWaterClock' and method 'OnClick'");
    target.mWaterClock = Utils.castView(view, R.id.water_clock_btn, "field 'mWaterClock'", TextView.class);
    view7f090401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_layout_right, "field 'relativeLayout' and method 'OnClick'");
    target.relativeLayout = Utils.castView(view, R.id.title_layout_right, "field 'relativeLayout'", RelativeLayout.class);
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTitleIv = Utils.findRequiredViewAsType(source, R.id.title_iv_right, "field 'mTitleIv'", ImageView.class);
    target.titles = Utils.findRequiredViewAsType(source, R.id.water_titles, "field 'titles'", TextView.class);
    // android_water_clock and title_layout_back have no field; they are held only so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.android_water_clock, "method 'OnClick'");
    view7f090100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaterClockActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWaterClockRecycler = null;
    target.mWaterClock = null;
    target.relativeLayout = null;
    target.mTitleIv = null;
    target.titles = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view7f090401.setOnClickListener(null);
    view7f090401 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
  }
}
