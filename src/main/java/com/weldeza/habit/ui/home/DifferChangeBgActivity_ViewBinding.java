/*
 * Connects DifferChangeBgActivity's title and picture grid to its layout and sends taps on the
 * back view to OnClick. unbind clears the fields and the listener, and throws if called twice.
 */
package com.weldeza.habit.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

/**
 * Binding for DifferChangeBgActivity. The target field is non-null from construction until the
 * first unbind, and a null target is what marks the bindings as cleared.
 */
public class DifferChangeBgActivity_ViewBinding implements Unbinder {
  private DifferChangeBgActivity target;

  /**
   * The back view has no field in the activity, so it is held here only so that unbind can detach
   * its listener.
   */
  private View backView;

  public DifferChangeBgActivity_ViewBinding(DifferChangeBgActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has
    // inflated the layout. Otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  public DifferChangeBgActivity_ViewBinding(final DifferChangeBgActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.differ_bg_recycler, "field 'mRecycler'", RecyclerView.class);
    // findRequiredView throws IllegalStateException, naming the "method 'OnClick'" binding, when
    // the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    backView = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself, so a
    // quick double tap on back reaches OnClick, and so finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DifferChangeBgActivity target = this.target;
    // Makes a second unbind fail with a clear message instead of a NullPointerException on
    // backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecycler = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
