/*
 * Connects DoubleAwardActivity's views to its fields and sends clicks on abandon, draw_gold and
 * close to its OnClick method; unbind undoes all of it. The one-argument constructor uses the
 * activity's window decor view as the root. Every lookup is required, so a layout missing any of
 * these ids fails at construction. The three clickable views are kept in their own fields so
 * unbind can detach their listeners after the activity's fields are nulled.
 */
package com.weldeza.habit.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class DoubleAwardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private DoubleAwardActivity target;

  private View view7f080017;

  private View view7f080162;

  private View view7f0800df;

  public DoubleAwardActivity_ViewBinding(DoubleAwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoubleAwardActivity_ViewBinding(final DoubleAwardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once, naming the field, if the id is missing or the view has
    // another type.
    target.coinToBalance = Utils.findRequiredViewAsType(source, R.id.coinToBalance, "field 'coinToBalance'", TextView.class);
    target.my_gold_layout = Utils.findRequiredViewAsType(source, R.id.my_gold_layout, "field 'my_gold_layout'", LinearLayout.class);
    // abandon is both a field and a click source, so it is looked up once and then cast. The same
    // pattern applies to draw_gold below.
    view = Utils.findRequiredView(source, R.id.abandon, "field 'abandon' and method 'OnClick'");
    target.abandon = Utils.castView(view, R.id.abandon, "field 'abandon'", TextView.class);
    view7f080017 = view;
    // The debouncing listener ignores further clicks until the first one has been handled. This
    // keeps quick repeated taps from reaching OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draw_gold, "field 'draw_gold' and method 'OnClick'");
    target.draw_gold = Utils.castView(view, R.id.draw_gold, "field 'draw_gold'", TextView.class);
    view7f080162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    target.double_layout = Utils.findRequiredViewAsType(source, R.id.double_layout, "field 'double_layout'", RelativeLayout.class);
    target.share_double_layout = Utils.findRequiredViewAsType(source, R.id.share_double_layout, "field 'share_double_layout'", LinearLayout.class);
    target.award_gold_numebr_tv = Utils.findRequiredViewAsType(source, R.id.award_gold_numebr_tv, "field 'award_gold_numebr_tv'", TextView.class);
    target.award_gold_type = Utils.findRequiredViewAsType(source, R.id.award_gold_type, "field 'award_gold_type'", TextView.class);
    target.gold = Utils.findRequiredViewAsType(source, R.id.gold, "field 'gold'", TextView.class);
    // close has no field in the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.close, "method 'OnClick'");
    view7f0800df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoubleAwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // running twice.
    this.target = null;

    target.coinToBalance = null;
    target.my_gold_layout = null;
    target.abandon = null;
    target.draw_gold = null;
    target.mExpressContainer = null;
    target.double_layout = null;
    target.share_double_layout = null;
    target.award_gold_numebr_tv = null;
    target.award_gold_type = null;
    target.gold = null;

    // Removing the listeners stops the views from calling OnClick on an activity whose fields are
    // already null.
    view7f080017.setOnClickListener(null);
    view7f080017 = null;
    view7f080162.setOnClickListener(null);
    view7f080162 = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
  }
}
