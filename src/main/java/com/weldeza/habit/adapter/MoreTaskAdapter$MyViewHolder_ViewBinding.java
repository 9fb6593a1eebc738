/*
 * Binds the icon, title and coin views of a MoreTaskAdapter cell to its holder fields by id, and
 * clears them again in unbind. unbind may be called only once.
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

public class MoreTaskAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoreTaskAdapter.MyViewHolder target;

  @UiThread
  public MoreTaskAdapter$MyViewHolder_ViewBinding(MoreTaskAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.item_icon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'item_icon'", ImageView.class);
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    target.item_coin = Utils.findRequiredViewAsType(source, R.id.item_coin, "field 'item_coin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreTaskAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_icon = null;
    target.item_title = null;
    target.item_coin = null;
  }
}
