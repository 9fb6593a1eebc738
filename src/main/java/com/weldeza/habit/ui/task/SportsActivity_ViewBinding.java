/*
 * Binds SportsActivity's title and sports list by id and forwards debounced clicks on the back view
 * to OnClick. unbind clears the fields and the listener and may run only once.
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

public class SportsActivity_ViewBinding implements Unbinder {
  private SportsActivity target;

  /**
   * Holds the back view only so unbind can remove its listener.
   */
  private View backView;

  @UiThread
  public SportsActivity_ViewBinding(SportsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportsActivity_ViewBinding(final SportsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sports_recycler, "field 'recyclerView'", RecyclerView.class);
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
    SportsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
