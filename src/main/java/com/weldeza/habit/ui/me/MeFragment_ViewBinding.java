/*
 * Connects MeFragment's four display fields and its click handler to views under the fragment's
 * root. The five rows each get a DebouncingOnClickListener forwarding to MeFragment.OnClick and are
 * kept so unbind can detach them. unbind may run only once.
 */
package com.weldeza.habit.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

/**
 * Binding for MeFragment. It fills four display fields, wires five rows, and clears everything
 * once in unbind.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; a null value is the cleared state that unbind checks.
   */
  private MeFragment target;

  /**
   * The row views, kept only so unbind can remove their listeners.
   */
  private View withDrawView;
  /**
   * These four have the same role as withDrawView.
   */
  private View inviteFriendsView;
  private View addCodeView;
  private View weChatView;
  private View alipayView;

  /**
   * Must run on the main thread, because it reads views and sets listeners.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, when the fragment
    // layout lacks the id or the view has the wrong type.
    target.me_avatar_iv = Utils.findRequiredViewAsType(source, R.id.me_avatar_iv, "field 'me_avatar_iv'", ImageView.class);
    target.me_nickname_tv = Utils.findRequiredViewAsType(source, R.id.me_nickname_tv, "field 'me_nickname_tv'", TextView.class);
    target.me_coin_tv = Utils.findRequiredViewAsType(source, R.id.me_coin_tv, "field 'me_coin_tv'", TextView.class);
    target.me_balance_tv = Utils.findRequiredViewAsType(source, R.id.me_balance_tv, "field 'me_balance_tv'", TextView.class);
    // The view local is reused for each row, so the matching field assignment is the only
    // reference unbind will have.
    view = Utils.findRequiredView(source, R.id.me_with_draw_layout, "method 'OnClick'");
    withDrawView = view;
    // Debouncing drops a tap that comes before the listener re-enables itself, so a double tap on
    // a row opens its screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Like every row here, it has no activity field and is routed to the same OnClick, which picks
    // the target screen by view id.
    view = Utils.findRequiredView(source, R.id.me_invite_friends_layout, "method 'OnClick'");
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_add_code_layout, "method 'OnClick'");
    addCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The WeChat row is bound the same way; the -1 extra is added inside OnClick, not here.
    view = Utils.findRequiredView(source, R.id.me_we_chat_layout, "method 'OnClick'");
    weChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_alipay_layout, "method 'OnClick'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind, for example from a repeated view teardown, throws here instead of failing
    // on null row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, a getUserInfo answer that arrives later must not touch the views.
    // MeFragment's isAdded check is what skips that case.
    target.me_avatar_iv = null;
    target.me_nickname_tv = null;
    target.me_coin_tv = null;
    target.me_balance_tv = null;

    // Removing the listeners breaks the link from each row view back to the fragment through the
    // captured target.
    withDrawView.setOnClickListener(null);
    withDrawView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    addCodeView.setOnClickListener(null);
    addCodeView = null;
    weChatView.setOnClickListener(null);
    weChatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
  }
}
