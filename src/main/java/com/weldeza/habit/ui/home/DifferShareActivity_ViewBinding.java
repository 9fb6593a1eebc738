/*
 * Connects DifferShareActivity's annotated fields and click handler to the views of its layout,
 * and later disconnects them. The constructor finds each required view by id, casts it into the
 * matching field and attaches a DebouncingOnClickListener that forwards to target.OnClick. The
 * five clickable views are kept in fields so that unbind can detach their listeners. unbind may
 * run only once: it clears the target reference, nulls every bound field and removes the
 * listeners.
 */
package com.weldeza.habit.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class DifferShareActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; a null value is how a second unbind is detected.
   */
  private DifferShareActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f0803fb;

  private View view7f080152;

  private View view7f08014a;

  private View view7f08014c;

  private View view7f08014b;

  public DifferShareActivity_ViewBinding(DifferShareActivity target) {
    // The one-argument form uses the window's decor view as the root, so ids are searched across
    // the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public DifferShareActivity_ViewBinding(final DifferShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mShareBgIv = Utils.findRequiredViewAsType(source, R.id.differ_iv, "field 'mShareBgIv'", ImageView.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.share_bg, "field 'mBg'", ImageView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.share_tip1, "field 'mDesc'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.share_participation_number, "field 'mNumber'", TextView.class);
    target.differ_hour = Utils.findRequiredViewAsType(source, R.id.differ_hour, "field 'differ_hour'", TextView.class);
    target.differ_title = Utils.findRequiredViewAsType(source, R.id.differ_title, "field 'differ_title'", TextView.class);
    target.mDayNumber = Utils.findRequiredViewAsType(source, R.id.differ_day_tv, "field 'mDayNumber'", TextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.differ_day, "field 'mDay'", TextView.class);
    target.mYearDay = Utils.findRequiredViewAsType(source, R.id.differ_year_tv, "field 'mYearDay'", TextView.class);
    target.mWeek = Utils.findRequiredViewAsType(source, R.id.differ_share_week, "field 'mWeek'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'mCode'", ImageView.class);
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mShareLayout'", RelativeLayout.class);
    target.mDifferGoodIv = Utils.findRequiredViewAsType(source, R.id.differ_good_iv, "field 'mDifferGoodIv'", ImageView.class);
    target.differ_layout = Utils.findRequiredViewAsType(source, R.id.differ_layout, "field 'differ_layout'", LinearLayout.class);
    target.share_gold = Utils.findRequiredViewAsType(source, R.id.share_gold, "field 'share_gold'", TextView.class);
    // Each clickable view is found, stored in its field and wired to the same OnClick, which tells
    // the buttons apart by view.getId().
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view7f0803fb = view;
    // DebouncingOnClickListener drops rapid repeated clicks, in addition to the activity's own
    // Utils.isClickAllowed check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.differ_wx, "method 'OnClick'");
    view7f080152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.differ_pyq, "method 'OnClick'");
    view7f08014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.differ_qun, "method 'OnClick'");
    view7f08014c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.differ_qq, "method 'OnClick'");
    view7f08014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DifferShareActivity target = this.target;
    // A second call throws IllegalStateException instead of failing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that the check above trips on any later call.
    this.target = null;

    // After this, code in the activity that touches these views, such as OnClick, would see null.
    target.mShareBgIv = null;
    target.mBg = null;
    target.mDesc = null;
    target.mNumber = null;
    target.differ_hour = null;
    target.differ_title = null;
    target.mDayNumber = null;
    target.mDay = null;
    target.mYearDay = null;
    target.mWeek = null;
    target.mCode = null;
    target.mShareLayout = null;
    target.mDifferGoodIv = null;
    target.differ_layout = null;
    target.share_gold = null;

    // Each listener is removed before its reference is dropped, so the view can no longer call
    // back into the activity.
    view7f0803fb.setOnClickListener(null);
    view7f0803fb = null;
    view7f080152.setOnClickListener(null);
    view7f080152 = null;
    view7f08014a.setOnClickListener(null);
    view7f08014a = null;
    view7f08014c.setOnClickListener(null);
    view7f08014c = null;
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
  }
}
