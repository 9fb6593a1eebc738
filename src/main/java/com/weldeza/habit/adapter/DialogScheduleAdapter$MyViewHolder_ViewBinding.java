/*
 * Connects a DialogScheduleAdapter row holder to its layout: the constructor finds the title, coin
 * and status text views by id, failing if any is absent. unbind clears them and throws if called
 * twice.
 */
package com.weldeza.habit.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class DialogScheduleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DialogScheduleAdapter.MyViewHolder target;

  public DialogScheduleAdapter$MyViewHolder_ViewBinding(DialogScheduleAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_schedule_title, "field 'mTitle'", TextView.class);
    target.mCoin = Utils.findRequiredViewAsType(source, R.id.item_schedule_coin, "field 'mCoin'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.item_schedule_status, "field 'mStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogScheduleAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCoin = null;
    target.mStatus = null;
  }
}
