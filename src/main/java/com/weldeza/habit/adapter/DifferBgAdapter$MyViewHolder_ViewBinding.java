/*
 * Looks up the item_differ_bg_iv image in a DifferBgAdapter row and stores it in the holder's
 * item_iv field. unbind clears that field and throws if called twice.
 */
package com.weldeza.habit.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class DifferBgAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DifferBgAdapter.MyViewHolder target;

  public DifferBgAdapter$MyViewHolder_ViewBinding(DifferBgAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.item_iv = Utils.findRequiredViewAsType(source, R.id.item_differ_bg_iv, "field 'item_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    DifferBgAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_iv = null;
  }
}
