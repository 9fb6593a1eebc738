/*
 * Binds RedDetailActivity's title, tip and number list by id, and forwards debounced clicks on the
 * back view and the share button to OnClick. unbind clears the fields and listeners and may run
 * only once.
 */
package com.weldeza.habit.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class RedDetailActivity_ViewBinding implements Unbinder {
  private RedDetailActivity target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View shareView;
  /**
   * Kept only so unbind can detach the back listener.
   */
  private View backView;

  @UiThread
  public RedDetailActivity_ViewBinding(RedDetailActivity target) {
    // By default the views are searched under the activity's decor view, so the layout must
    // already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedDetailActivity_ViewBinding(final RedDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.red_detail_tip = Utils.findRequiredViewAsType(source, R.id.red_detail_tip, "field 'red_detail_tip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.red_detail_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.red_detail_share, "method 'OnClick'");
    shareView = view;
    // The debouncing listener drops a second click that comes before the first one's handling has
    // been released, so a quick double tap shares only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured as final, and unbind removes this listener, so no click reaches the
        // activity after unbinding.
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
    RedDetailActivity target = this.target;
    // A second unbind throws here, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.red_detail_tip = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
