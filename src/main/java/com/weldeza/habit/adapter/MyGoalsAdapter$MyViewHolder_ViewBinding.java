/*
 * Connects the views of one MyGoalsAdapter row to the fields of its holder, then disconnects them
 * again. The constructor looks each view up by id in the row and casts it to the field's type.
 * unbind clears the same fields and may run only once per binding.
 */
package com.weldeza.habit.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class MyGoalsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyGoalsAdapter.MyViewHolder target;

  @UiThread
  public MyGoalsAdapter$MyViewHolder_ViewBinding(MyGoalsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type.
    // The quoted field name appears in that error message.
    target.gold_1 = Utils.findRequiredViewAsType(source, R.id.gold_1, "field 'gold_1'", ImageView.class);
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    target.item_tip = Utils.findRequiredViewAsType(source, R.id.item_tip, "field 'item_tip'", TextView.class);
    target.item_gold = Utils.findRequiredViewAsType(source, R.id.item_gold, "field 'item_gold'", TextView.class);
    target.item_coin = Utils.findRequiredViewAsType(source, R.id.item_coin, "field 'item_coin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoalsAdapter.MyViewHolder target = this.target;
    // Because target is cleared on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gold_1 = null;
    target.item_title = null;
    target.item_tip = null;
    target.item_gold = null;
    target.item_coin = null;
  }
}
