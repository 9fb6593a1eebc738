/*
 * Connects TargetCardActivity's title and check-in button to its layout and routes clicks on the
 * button and the back view to OnClick. unbind clears the fields and listeners, and throws if
 * called twice.
 */
package com.weldeza.habit.ui.walk;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class TargetCardActivity_ViewBinding implements Unbinder {
  private TargetCardActivity target;

  private View clockView;
  private View backView;

  public TargetCardActivity_ViewBinding(TargetCardActivity target) {
    // The decor view is the root for every lookup, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public TargetCardActivity_ViewBinding(final TargetCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    // One lookup serves both the mClock field and the click listener; castView checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.target_card_btn, "field 'mClock' and method 'OnClick'");
    target.mClock = Utils.castView(view, R.id.target_card_btn, "field 'mClock'", TextView.class);
    clockView = view;
    // Check-in taps are debounced here, so a quick double tap sends only one check-in request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Back taps reach the same OnClick, which tells the two views apart by id.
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
    TargetCardActivity target = this.target;
    // target is read and nulled first, so a second unbind throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mClock = null;

    // Removing both listeners drops the activity reference that each anonymous listener captured.
    clockView.setOnClickListener(null);
    clockView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
