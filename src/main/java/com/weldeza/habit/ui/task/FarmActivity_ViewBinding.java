/*
 * Binds FarmActivity's title and ripe-coin text by id, and forwards debounced clicks on the back
 * view and the harvest button to OnClick. unbind clears the fields and listeners and may run only
 * once.
 */
package com.weldeza.habit.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class FarmActivity_ViewBinding implements Unbinder {
  private FarmActivity target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View harvestView;
  private View backView;

  @UiThread
  public FarmActivity_ViewBinding(FarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarmActivity_ViewBinding(final FarmActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.farm_coin = Utils.findRequiredViewAsType(source, R.id.farm_coin, "field 'farm_coin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.farm_harvest, "method 'OnClick'");
    harvestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.farm_coin = null;

    harvestView.setOnClickListener(null);
    harvestView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
