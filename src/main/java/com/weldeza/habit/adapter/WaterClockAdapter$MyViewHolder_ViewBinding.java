/*
 * Connects a WaterClockAdapter row holder to its layout: the constructor finds the gold_1 and day
 * text views and the item_water_layout container by id and casts each to its field type, failing
 * if any is absent.
 */
package com.weldeza.habit.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class WaterClockAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WaterClockAdapter.MyViewHolder target;

  public WaterClockAdapter$MyViewHolder_ViewBinding(WaterClockAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mGold = Utils.findRequiredViewAsType(source, R.id.gold_1, "field 'mGold'", TextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.item_water_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WaterClockAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above instead of nulling the
    // fields again.
    this.target = null;

    target.mGold = null;
    target.mDay = null;
    target.linearLayout = null;
  }
}
