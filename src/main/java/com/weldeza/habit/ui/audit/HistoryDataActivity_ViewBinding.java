/*
 * Binds HistoryDataActivity's RecyclerView, title field and back click to views under a root. The
 * one-argument constructor uses the activity window's decor view as that root. unbind clears those
 * fields and the listener and may be called only once.
 */
package com.weldeza.habit.ui.audit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class HistoryDataActivity_ViewBinding implements Unbinder {
  private HistoryDataActivity target;

  /**
   * The back view is kept only so unbind can detach its listener.
   */
  private View view7f0803fb;

  @UiThread
  public HistoryDataActivity_ViewBinding(HistoryDataActivity target) {
    // Using the decor view as root lets any id in the activity's content layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryDataActivity_ViewBinding(final HistoryDataActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups fail with an exception naming the field if the id is missing or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.with_draw_record_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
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
    HistoryDataActivity target = this.target;
    // A repeated unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitle = null;

    view7f0803fb.setOnClickListener(null);
    view7f0803fb = null;
  }
}
