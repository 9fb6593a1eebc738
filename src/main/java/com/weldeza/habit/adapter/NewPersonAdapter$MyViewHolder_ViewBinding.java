/*
 * Binds the icon, title and button views of a NewPersonAdapter row to its holder fields by id, and
 * clears them again in unbind. Lookups fail when an id is missing from the row or names another
 * view type. unbind may be called only once.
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

public class NewPersonAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NewPersonAdapter.MyViewHolder target;

  @UiThread
  public NewPersonAdapter$MyViewHolder_ViewBinding(NewPersonAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the row view passed as source; the quoted name only labels the error
    // message.
    target.gold_1 = Utils.findRequiredViewAsType(source, R.id.gold_1, "field 'gold_1'", ImageView.class);
    target.app_name = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'app_name'", TextView.class);
    target.item_gold = Utils.findRequiredViewAsType(source, R.id.item_gold, "field 'item_gold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPersonAdapter.MyViewHolder target = this.target;
    // Clearing target on the first call turns any second unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gold_1 = null;
    target.app_name = null;
    target.item_gold = null;
  }
}
