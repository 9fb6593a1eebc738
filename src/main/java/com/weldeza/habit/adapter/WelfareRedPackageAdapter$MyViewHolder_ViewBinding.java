/*
 * Connects a WelfareRedPackageAdapter row holder to its layout: the constructor looks up the
 * image, the five text views and the relative layout by id and casts each to its field type,
 * failing at bind time if a view is missing or of another type. unbind drops every reference and,
 * since target is cleared first, a second call throws instead of running again.
 */
package com.weldeza.habit.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class WelfareRedPackageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WelfareRedPackageAdapter.MyViewHolder target;

  public WelfareRedPackageAdapter$MyViewHolder_ViewBinding(WelfareRedPackageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each description names the holder field and appears in the error raised when that view
    // cannot be found.
    target.item_iv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'item_iv'", ImageView.class);
    target.item_prize = Utils.findRequiredViewAsType(source, R.id.item_prize, "field 'item_prize'", TextView.class);
    target.item_number = Utils.findRequiredViewAsType(source, R.id.item_number, "field 'item_number'", TextView.class);
    target.item_stare_time = Utils.findRequiredViewAsType(source, R.id.item_stare_time, "field 'item_stare_time'", TextView.class);
    target.item_end_time = Utils.findRequiredViewAsType(source, R.id.item_end_time, "field 'item_end_time'", TextView.class);
    target.item_iv2 = Utils.findRequiredViewAsType(source, R.id.item_iv2, "field 'item_iv2'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.welfare_red_package_layout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WelfareRedPackageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_iv = null;
    target.item_prize = null;
    target.item_number = null;
    target.item_stare_time = null;
    target.item_end_time = null;
    target.item_iv2 = null;
    target.relativeLayout = null;
  }
}
