/*
 * Assigns the money and coin views of a WithDrawAdapter cell to the holder's fields by id and
 * clears them in unbind. A second unbind throws because the target is cleared on the first one.
 */
package com.weldeza.habit.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class WithDrawAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WithDrawAdapter.MyViewHolder target;

  @UiThread
  public WithDrawAdapter$MyViewHolder_ViewBinding(WithDrawAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.item_money = Utils.findRequiredViewAsType(source, R.id.item_money, "field 'item_money'", TextView.class);
    target.item_coin = Utils.findRequiredViewAsType(source, R.id.item_coin, "field 'item_coin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_money = null;
    target.item_coin = null;
  }
}
