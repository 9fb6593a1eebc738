/*
 * Connects BindPhoneActivity's fields and its click handler to views in the layout, and undoes
 * that in unbind. The constructor finds each required view by id, casts it to the field's declared
 * type and routes clicks on the send, bind and back views to target.OnClick through debouncing
 * listeners. The three view fields keep those clicked views so unbind can detach their listeners;
 * unbind may run only once.
 */
package com.weldeza.habit.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, where a null value marks the bindings as already
   * cleared.
   */
  private BindPhoneActivity target;

  private View view7f08035b;

  private View view7f080094;

  private View view7f0803fb;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches the activity's whole decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.send_verify_tv, "field 'mSendVerifyTv' and method 'OnClick'");
    target.mSendVerifyTv = Utils.castView(view, R.id.send_verify_tv, "field 'mSendVerifyTv'", TextView.class);
    view7f08035b = view;
    // The debouncing listener ignores a second click until the first has been handled, so a fast
    // double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'editText'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bing_phone, "field 'bing_phone' and method 'OnClick'");
    target.bing_phone = Utils.castView(view, R.id.bing_phone, "field 'bing_phone'", TextView.class);
    view7f080094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back view is bound only for clicks, so no activity field receives it.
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
    BindPhoneActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendVerifyTv = null;
    target.editText = null;
    target.mCodeEt = null;
    target.title_tv_title = null;
    target.bing_phone = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    view7f08035b.setOnClickListener(null);
    view7f08035b = null;
    view7f080094.setOnClickListener(null);
    view7f080094 = null;
    view7f0803fb.setOnClickListener(null);
    view7f0803fb = null;
  }
}
