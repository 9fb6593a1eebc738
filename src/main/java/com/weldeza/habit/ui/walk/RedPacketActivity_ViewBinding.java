/*
 * Connects RedPacketActivity's title and packet grid to its layout and sends taps on the back view
 * to OnClick. unbind clears the fields and the listener, and throws if called twice.
 */
package com.weldeza.habit.ui.walk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class RedPacketActivity_ViewBinding implements Unbinder {
  private RedPacketActivity target;

  private View backView;

  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    // The decor view is the lookup root here, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description when the id is missing or the view's
    // type does not match.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.red_packet_recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    backView = view;
    // The listener captures target and forwards debounced taps to the activity's OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketActivity target = this.target;
    // Nulling target first makes a second call throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecycler = null;

    // Clearing the listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
