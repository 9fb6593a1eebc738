/*
 * Binds DialogInterestingAnswerActivity's question pager by id; unbind clears it and may run only
 * once.
 */
package com.weldeza.habit.ui.task;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class DialogInterestingAnswerActivity_ViewBinding implements Unbinder {
  private DialogInterestingAnswerActivity target;

  /**
   * Views are looked up under the activity's decor view, so the layout must already be inflated or
   * the lookup below throws.
   */
  @UiThread
  public DialogInterestingAnswerActivity_ViewBinding(DialogInterestingAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogInterestingAnswerActivity_ViewBinding(DialogInterestingAnswerActivity target, View source) {
    this.target = target;

    // Throws if no view with answer_viewpager exists or it is not a ViewPager; the quoted text
    // names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.answer_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DialogInterestingAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above.
    this.target = null;

    target.viewPager = null;
  }
}
