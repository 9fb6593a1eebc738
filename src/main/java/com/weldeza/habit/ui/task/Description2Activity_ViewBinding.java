/*
 * Binds mTitle to the title text view and forwards debounced clicks on the back view to
 * Description2Activity.OnClick; unbind clears the field and detaches the listener.
 */
package com.weldeza.habit.ui.task;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class Description2Activity_ViewBinding implements Unbinder {
  private Description2Activity target;

  /**
   * Holds the back view only so unbind can remove its listener.
   */
  private View view7f0803fb;

  public Description2Activity_ViewBinding(Description2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Description2Activity_ViewBinding(final Description2Activity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    // findRequiredView throws if the back view is missing from the layout, and the description
    // text names the method in that error.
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
    Description2Activity target = this.target;
    // A second unbind call throws IllegalStateException instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    view7f0803fb.setOnClickListener(null);
    view7f0803fb = null;
  }
}
