/*
 * Connects WithDrawActivity's five fields and its back click to the inflated layout, found under
 * the activity's decor view by default. unbind clears the fields and the listener, and it may run
 * only once.
 */
package com.weldeza.habit.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  /**
   * The back view is kept only so unbind can detach its listener.
   */
  private View backView;

  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.mCoin = Utils.findRequiredViewAsType(source, R.id.with_draw_coin_tv, "field 'mCoin'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.with_draw_balance_tv, "field 'mBalance'", TextView.class);
    target.mAli = Utils.findRequiredViewAsType(source, R.id.with_draw_ali_tv, "field 'mAli'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.with_draw_recycler, "field 'mRecyclerView'", RecyclerView.class);
    View view;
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
    WithDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCoin = null;
    target.mBalance = null;
    target.mAli = null;
    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
