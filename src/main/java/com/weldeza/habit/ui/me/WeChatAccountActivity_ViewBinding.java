/*
 * Connects WeChatAccountActivity's title and status fields and its click handler to the inflated
 * layout, found under the activity's decor view by default. Clicks on back and bind go to OnClick.
 * unbind clears the fields and both listeners, and it may run only once.
 */
package com.weldeza.habit.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class WeChatAccountActivity_ViewBinding implements Unbinder {
  private WeChatAccountActivity target;

  /**
   * No activity field holds these views; they are kept so unbind can remove their listeners.
   */
  private View backView;
  private View bindView;

  public WeChatAccountActivity_ViewBinding(WeChatAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeChatAccountActivity_ViewBinding(final WeChatAccountActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.we_chat_status_tv, "field 'mStatus'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat_bind_tv, "method 'OnClick'");
    bindView = view;
    // Debouncing keeps a double tap from sending two sign-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeChatAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mStatus = null;

    backView.setOnClickListener(null);
    backView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
