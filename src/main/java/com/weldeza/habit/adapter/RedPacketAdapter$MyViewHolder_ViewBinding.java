/*
 * Looks up the item_red_packet tile in a RedPacketAdapter row and stores it in the holder's
 * item_tv field. unbind clears that field and throws if called twice.
 */
package com.weldeza.habit.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class RedPacketAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RedPacketAdapter.MyViewHolder target;

  public RedPacketAdapter$MyViewHolder_ViewBinding(RedPacketAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.item_tv = Utils.findRequiredViewAsType(source, R.id.item_red_packet, "field 'item_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPacketAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_tv = null;
  }
}
