/*
 * Binds and releases the image view of a WalkAdapter row holder: the constructor looks up the view
 * with id home_step_challenge_iv and casts it, and unbind clears the field, throwing if called a
 * second time.
 */
package com.weldeza.habit.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class WalkAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WalkAdapter.MyViewHolder target;

  public WalkAdapter$MyViewHolder_ViewBinding(WalkAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.home_step_challenge_iv, "field 'mImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    WalkAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
  }
}
