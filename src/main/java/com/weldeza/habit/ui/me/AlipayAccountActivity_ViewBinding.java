/*
 * Connects AlipayAccountActivity's three annotated fields and its click handler to the inflated
 * layout. It finds views under source, which defaults to the activity's decor view. Clicks on back
 * and submit go to OnClick. unbind clears the fields and detaches both listeners, and it may run
 * only once.
 */
package com.weldeza.habit.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class AlipayAccountActivity_ViewBinding implements Unbinder {
  private AlipayAccountActivity target;

  private View backView;
  /**
   * No activity field holds this view, so it is kept here only so unbind can remove its listener.
   */
  private View submitView;

  public AlipayAccountActivity_ViewBinding(AlipayAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlipayAccountActivity_ViewBinding(final AlipayAccountActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.mAlipayAccountEt = Utils.findRequiredViewAsType(source, R.id.alipay_account_et, "field 'mAlipayAccountEt'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.real_name_et, "field 'mName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'OnClick'");
    submitView = view;
    // Debouncing drops rapid repeat taps, so one burst of clicks does not send getBindAli several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlipayAccountActivity target = this.target;
    // A second unbind finds target null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mAlipayAccountEt = null;
    target.mName = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
