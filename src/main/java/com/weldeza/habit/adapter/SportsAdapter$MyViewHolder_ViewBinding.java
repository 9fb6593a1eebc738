/*
 * Assigns the five views of a SportsAdapter row to the holder's fields by id, with copy2 going to
 * mBtn, and clears them in unbind. Each lookup throws if the id is missing from the row or names a
 * view of another type. A second unbind throws because the target is cleared on the first one.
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

public class SportsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SportsAdapter.MyViewHolder target;

  @UiThread
  public SportsAdapter$MyViewHolder_ViewBinding(SportsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.item_exercise_iv = Utils.findRequiredViewAsType(source, R.id.item_exercise_iv, "field 'item_exercise_iv'", ImageView.class);
    target.item_item = Utils.findRequiredViewAsType(source, R.id.item_item, "field 'item_item'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.item_calorie = Utils.findRequiredViewAsType(source, R.id.item_calorie, "field 'item_calorie'", TextView.class);
    // The field name mBtn differs from the id copy2; the quoted field name is what appears in a
    // lookup error.
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.copy2, "field 'mBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_exercise_iv = null;
    target.item_item = null;
    target.title_tv = null;
    target.item_calorie = null;
    target.mBtn = null;
  }
}
