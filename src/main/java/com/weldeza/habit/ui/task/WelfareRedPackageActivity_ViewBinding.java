/*
 * Binds WelfareRedPackageActivity's title, right title button, right layout and draw list by id,
 * and forwards debounced clicks on the back view and the right button to OnClick. unbind clears the
 * fields and listeners and may run only once.
 */
package com.weldeza.habit.ui.task;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class WelfareRedPackageActivity_ViewBinding implements Unbinder {
  private WelfareRedPackageActivity target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View titleTvRightView;
  private View backView;

  @UiThread
  public WelfareRedPackageActivity_ViewBinding(WelfareRedPackageActivity target) {
    // With the decor view as the source, the activity's content view must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelfareRedPackageActivity_ViewBinding(final WelfareRedPackageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when source has no view with this id or the view has another
    // type, and the quoted description names the field in the error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.title_layout_right = Utils.findRequiredViewAsType(source, R.id.title_layout_right, "field 'title_layout_right'", RelativeLayout.class);
    // A single lookup serves both the field and the click listener; castView then checks that this
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'title_tv_right' and method 'OnClick'");
    target.title_tv_right = Utils.castView(view, R.id.title_tv_right, "field 'title_tv_right'", TextView.class);
    titleTvRightView = view;
    // The anonymous listener captures target, so it holds the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.welfare_recycler, "field 'recyclerView'", RecyclerView.class);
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
    WelfareRedPackageActivity target = this.target;
    // target is read and nulled before anything else, so a second unbind throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.title_layout_right = null;
    target.title_tv_right = null;
    target.recyclerView = null;

    // Removing the listeners drops their captured reference to the activity, and nulling the view
    // fields releases the views.
    titleTvRightView.setOnClickListener(null);
    titleTvRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
