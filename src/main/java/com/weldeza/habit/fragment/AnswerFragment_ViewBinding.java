/*
 * Binds AnswerFragment's page number, question text and option container by id under the
 * fragment's inflated view; unbind clears them and may run only once.
 */
package com.weldeza.habit.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class AnswerFragment_ViewBinding implements Unbinder {
  private AnswerFragment target;

  @UiThread
  public AnswerFragment_ViewBinding(AnswerFragment target, View source) {
    this.target = target;

    target.answer_number = Utils.findRequiredViewAsType(source, R.id.answer_number, "field 'answer_number'", TextView.class);
    target.answer_title = Utils.findRequiredViewAsType(source, R.id.answer_title, "field 'answer_title'", TextView.class);
    target.answer_options = Utils.findRequiredViewAsType(source, R.id.answer_options, "field 'answer_options'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answer_number = null;
    target.answer_title = null;
    target.answer_options = null;
  }
}
