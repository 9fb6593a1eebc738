/*
 * Connects DifferClockActivity's annotated fields and handlers to its layout in ButterKnife's
 * binding style. The constructor finds each view by ID, casts it and stores it in the activity. It
 * then attaches listeners that forward taps to OnClick and long presses to OnLongClick. Views that
 * received a listener are also kept here, so unbind can detach their listeners and then null every
 * activity field.
 */
package com.weldeza.habit.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;
import com.weldeza.habit.view.CountdownTextView;

public class DifferClockActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the binding as released and
   * makes a second unbind fail.
   */
  private DifferClockActivity target;

  /**
   * Views that carry a listener are kept here only so unbind can remove those listeners.
   */
  private View viewDifferIv;

  private View viewDifferClock;

  private View viewDifferReplace;

  private View viewTitleLayoutRight;

  private View viewTitleLayoutBack;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public DifferClockActivity_ViewBinding(DifferClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing ID or a view of the wrong type makes the ButterKnife
   * helper throw, naming the field or method from its description string.
   */
  @UiThread
  public DifferClockActivity_ViewBinding(final DifferClockActivity target, View source) {
    this.target = target;

    View view;
    target.mBgLayout = Utils.findRequiredViewAsType(source, R.id.differ_bg_layout, "field 'mBgLayout'", LinearLayout.class);
    target.mRightIv = Utils.findRequiredViewAsType(source, R.id.title_iv_right, "field 'mRightIv'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.differ_iv, "field 'mDifferIv' and method 'OnLongClick'");
    target.mDifferIv = Utils.castView(view, R.id.differ_iv, "field 'mDifferIv'", ImageView.class);
    viewDifferIv = view;
    // The activity's return value decides whether the long press is consumed. It is false for any
    // record whose status is not 3.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.OnLongClick();
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.differ_name, "field 'mName'", TextView.class);
    target.mNameBottom = Utils.findRequiredViewAsType(source, R.id.differ_tip, "field 'mNameBottom'", TextView.class);
    target.differ_bottom_tip = Utils.findRequiredViewAsType(source, R.id.differ_bottom_tip, "field 'differ_bottom_tip'", TextView.class);
    target.mDifferGoodIv = Utils.findRequiredViewAsType(source, R.id.differ_good_iv, "field 'mDifferGoodIv'", ImageView.class);
    target.mYearDay = Utils.findRequiredViewAsType(source, R.id.differ_year_tv, "field 'mYearDay'", TextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.differ_day, "field 'mDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.differ_clock, "field 'countdownTextView' and method 'OnClick'");
    target.countdownTextView = Utils.castView(view, R.id.differ_clock, "field 'countdownTextView'", CountdownTextView.class);
    viewDifferClock = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, which keeps a rapid
    // double tap from sending two check-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTip = Utils.findRequiredViewAsType(source, R.id.clock_tip, "field 'mTip'", TextView.class);
    target.differ_hour = Utils.findRequiredViewAsType(source, R.id.differ_hour, "field 'differ_hour'", TextView.class);
    target.differ_title = Utils.findRequiredViewAsType(source, R.id.differ_title, "field 'differ_title'", TextView.class);
    target.mDayNumber = Utils.findRequiredViewAsType(source, R.id.differ_day_tv, "field 'mDayNumber'", TextView.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.differ_data_layout, "field 'mDataLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.differ_replace, "field 'mReplace' and method 'OnClick'");
    target.mReplace = Utils.castView(view, R.id.differ_replace, "field 'mReplace'", TextView.class);
    viewDifferReplace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The title buttons are bound for their click only, since the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.title_layout_right, "method 'OnClick'");
    viewTitleLayoutRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    viewTitleLayoutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Runs once: a second call throws because target is already null. Nulling the fields and
   * detaching the five listeners together keeps the layout and the activity from holding
   * references to each other after release.
   */
  @Override
  @CallSuper
  public void unbind() {
    DifferClockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgLayout = null;
    target.mRightIv = null;
    target.mTitle = null;
    target.mDifferIv = null;
    target.mName = null;
    target.mNameBottom = null;
    target.differ_bottom_tip = null;
    target.mDifferGoodIv = null;
    target.mYearDay = null;
    target.mDay = null;
    target.countdownTextView = null;
    target.mTip = null;
    target.differ_hour = null;
    target.differ_title = null;
    target.mDayNumber = null;
    target.mDataLayout = null;
    target.mReplace = null;

    viewDifferIv.setOnLongClickListener(null);
    viewDifferIv = null;
    viewDifferClock.setOnClickListener(null);
    viewDifferClock = null;
    viewDifferReplace.setOnClickListener(null);
    viewDifferReplace = null;
    viewTitleLayoutRight.setOnClickListener(null);
    viewTitleLayoutRight = null;
    viewTitleLayoutBack.setOnClickListener(null);
    viewTitleLayoutBack = null;
  }
}
