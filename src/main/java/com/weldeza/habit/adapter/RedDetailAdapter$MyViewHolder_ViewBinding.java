/*
 * Looks up the item_number view in a RedDetailAdapter row and stores it in the holder's
 * item_number field. unbind clears that field and throws if called twice. The lookup throws if
 * the id is absent or is not a TextView.
 */
package com.weldeza.habit.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class RedDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RedDetailAdapter.MyViewHolder target;

  @UiThread
  public RedDetailAdapter$MyViewHolder_ViewBinding(RedDetailAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.item_number = Utils.findRequiredViewAsType(source, R.id.item_number, "field 'item_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedDetailAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_number = null;
  }
}
