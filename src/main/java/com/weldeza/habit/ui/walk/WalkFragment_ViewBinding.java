/*
 * Connects WalkFragment to its inflated layout: the constructor finds each required view by id,
 * stores it in the fragment's fields, and sends clicks on seven of them to WalkFragment.OnClick.
 * The clickable views are also kept here so unbind can detach their listeners and null every
 * field; unbind may run only once.
 */
package com.weldeza.habit.ui.walk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class WalkFragment_ViewBinding implements Unbinder {
  private WalkFragment target;

  /**
   * Views that received a click listener, kept so unbind can detach the listeners.
   */
  private View exchangeCoinClick;
  private View randomIvClick;
  private View walkConvertClick;
  private View walkInviteFriendsClick;
  private View redEnvelopeClick;
  private View walkTakePhoneClick;
  private View drawGoldClick;

  /**
   * target is final so the listener classes can capture it; a missing id makes the lookup fail
   * with the quoted field description.
   */
  public WalkFragment_ViewBinding(final WalkFragment target, View source) {
    this.target = target;

    target.stepTextView = Utils.findRequiredViewAsType(source, R.id.stepTextView, "field 'stepTextView'", TextView.class);
    target.steps_tip = Utils.findRequiredViewAsType(source, R.id.steps_tip, "field 'steps_tip'", TextView.class);
    View view;
    // Found as a plain View first so the same reference can be cast into the field and also stored
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.exchangeCoin, "field 'exchangeCoin' and method 'OnClick'");
    target.exchangeCoin = Utils.castView(view, R.id.exchangeCoin, "field 'exchangeCoin'", TextView.class);
    exchangeCoinClick = view;
    // The listener drops quick repeat taps before calling OnClick, which has its own
    // isClickAllowed check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.random_iv, "field 'random_iv' and method 'OnClick'");
    target.random_iv = Utils.castView(view, R.id.random_iv, "field 'random_iv'", ImageView.class);
    randomIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.walk_convert, "field 'walk_convert' and method 'OnClick'");
    target.walk_convert = Utils.castView(view, R.id.walk_convert, "field 'walk_convert'", ImageView.class);
    walkConvertClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // recyclerView, task_sign, stepTextView, steps_tip and mExpressContainer are found by type and
    // have no click handler.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.walk_re, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.walk_invite_friends, "field 'walk_invite_friends' and method 'OnClick'");
    target.walk_invite_friends = Utils.castView(view, R.id.walk_invite_friends, "field 'walk_invite_friends'", ImageView.class);
    walkInviteFriendsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_envelope, "field 'red_envelope' and method 'OnClick'");
    target.red_envelope = Utils.castView(view, R.id.red_envelope, "field 'red_envelope'", ImageView.class);
    redEnvelopeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.task_sign = Utils.findRequiredViewAsType(source, R.id.task_sign, "field 'task_sign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.walk_take_phone, "field 'walk_take_phone' and method 'OnClick'");
    target.walk_take_phone = Utils.castView(view, R.id.walk_take_phone, "field 'walk_take_phone'", ImageView.class);
    walkTakePhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draw_gold, "field 'draw_gold' and method 'OnClick'");
    target.draw_gold = Utils.castView(view, R.id.draw_gold, "field 'draw_gold'", ImageView.class);
    drawGoldClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WalkFragment target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twelve view fields so the fragment does not keep the old views.
    target.stepTextView = null;
    target.steps_tip = null;
    target.exchangeCoin = null;
    target.random_iv = null;
    target.walk_convert = null;
    target.recyclerView = null;
    target.walk_invite_friends = null;
    target.red_envelope = null;
    target.task_sign = null;
    target.walk_take_phone = null;
    target.draw_gold = null;
    target.mExpressContainer = null;

    // Each stored view loses its listener, so later taps no longer reach the released fragment.
    exchangeCoinClick.setOnClickListener(null);
    exchangeCoinClick = null;
    randomIvClick.setOnClickListener(null);
    randomIvClick = null;
    walkConvertClick.setOnClickListener(null);
    walkConvertClick = null;
    walkInviteFriendsClick.setOnClickListener(null);
    walkInviteFriendsClick = null;
    redEnvelopeClick.setOnClickListener(null);
    redEnvelopeClick = null;
    walkTakePhoneClick.setOnClickListener(null);
    walkTakePhoneClick = null;
    drawGoldClick.setOnClickListener(null);
    drawGoldClick = null;
  }
}
