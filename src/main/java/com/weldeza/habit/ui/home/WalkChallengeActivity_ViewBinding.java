/*
 * Connects WalkChallengeActivity's title, the three challenge texts and the join button to its
 * layout, and routes clicks on the join button and the back view to OnClick. unbind clears the
 * fields and listeners, and throws if called twice.
 */
package com.weldeza.habit.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

/**
 * Binding for WalkChallengeActivity. It fills five text fields and wires two click targets, and a
 * null target marks it as unbound.
 */
public class WalkChallengeActivity_ViewBinding implements Unbinder {
  private WalkChallengeActivity target;

  /**
   * joinView duplicates the activity's mJoin reference. It is kept because unbind nulls mJoin
   * before detaching the listener, and back has no activity field at all.
   */
  private View joinView;
  private View backView;

  public WalkChallengeActivity_ViewBinding(WalkChallengeActivity target) {
    // Searches from the decor view, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public WalkChallengeActivity_ViewBinding(final WalkChallengeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the field, when the id is absent or the
    // view has the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.mSteps = Utils.findRequiredViewAsType(source, R.id.challenge_steps, "field 'mSteps'", TextView.class);
    target.mCoin = Utils.findRequiredViewAsType(source, R.id.challenge_coin, "field 'mCoin'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.challenge_time, "field 'mTime'", TextView.class);
    // One lookup serves both the mJoin field and the click binding. castView then checks the type
    // and throws, naming the field, if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.challenge_join, "field 'mJoin' and method 'OnClick'");
    target.mJoin = Utils.castView(view, R.id.challenge_join, "field 'mJoin'", TextView.class);
    joinView = view;
    // Debouncing drops a second tap arriving before the listener re-enables itself, which avoids
    // sending two join requests from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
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
    WalkChallengeActivity target = this.target;
    // A repeated unbind throws here rather than failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSteps = null;
    target.mCoin = null;
    target.mTime = null;
    // After this, any callback that touches these fields, such as a late network answer, will hit
    // a null view.
    target.mJoin = null;

    // Detaching the listeners releases the captured activity from the views.
    joinView.setOnClickListener(null);
    joinView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
