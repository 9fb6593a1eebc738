/*
 * Binds the icon, title, tip, button and coin views of a DayTaskAdapter row to its holder fields
 * by id, and clears them again in unbind. unbind may be called only once.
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

public class DayTaskAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DayTaskAdapter.MyViewHolder target;

  @UiThread
  public DayTaskAdapter$MyViewHolder_ViewBinding(DayTaskAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.gold_1 = Utils.findRequiredViewAsType(source, R.id.gold_1, "field 'gold_1'", ImageView.class);
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    target.item_tip = Utils.findRequiredViewAsType(source, R.id.item_tip, "field 'item_tip'", TextView.class);
    target.item_gold = Utils.findRequiredViewAsType(source, R.id.item_gold, "field 'item_gold'", TextView.class);
    target.item_coin = Utils.findRequiredViewAsType(source, R.id.item_coin, "field 'item_coin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayTaskAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gold_1 = null;
    target.item_title = null;
    target.item_tip = null;
    target.item_gold = null;
    target.item_coin = null;
  }
}
