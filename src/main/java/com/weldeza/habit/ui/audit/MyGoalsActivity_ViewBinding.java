/*
 * Binds MyGoalsActivity's two RecyclerViews, title, two header images and click handler to views
 * under a root. The one-argument constructor uses the window's decor view as that root. The two
 * images serve both as fields and as click targets, and three listeners forward to OnClick.
 * unbind, allowed only once, clears every field and listener.
 */
package com.weldeza.habit.ui.audit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class MyGoalsActivity_ViewBinding implements Unbinder {
  private MyGoalsActivity target;

  /**
   * This and the next two fields keep the clickable views only so unbind can detach their
   * listeners.
   */
  private View view7f0801eb;

  private View view7f0801ec;

  private View view7f0803fb;

  @UiThread
  public MyGoalsActivity_ViewBinding(MyGoalsActivity target) {
    // Using the decor view as root lets ids anywhere in the activity's content layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoalsActivity_ViewBinding(final MyGoalsActivity target, View source) {
    this.target = target;

    View view;
    target.my_card = Utils.findRequiredViewAsType(source, R.id.my_card, "field 'my_card'", RecyclerView.class);
    target.recommend_recycler = Utils.findRequiredViewAsType(source, R.id.recommend_recycler, "field 'recommend_recycler'", RecyclerView.class);
    target.title_tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'title_tv_title'", TextView.class);
    // One lookup serves both the field and the click: the view is cast to ImageView, failing with
    // an exception if it has another type, and then gets the listener.
    view = Utils.findRequiredView(source, R.id.imageview1, "field 'imageview1' and method 'OnClick'");
    target.imageview1 = Utils.castView(view, R.id.imageview1, "field 'imageview1'", ImageView.class);
    view7f0801eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview2, "field 'imageview2' and method 'OnClick'");
    target.imageview2 = Utils.castView(view, R.id.imageview2, "field 'imageview2'", ImageView.class);
    view7f0801ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_layout_back, "method 'OnClick'");
    view7f0803fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyGoalsActivity target = this.target;
    // A repeated unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_card = null;
    target.recommend_recycler = null;
    target.title_tv_title = null;
    target.imageview1 = null;
    target.imageview2 = null;

    // Removing the listeners stops the views from holding listeners that capture the activity.
    view7f0801eb.setOnClickListener(null);
    view7f0801eb = null;
    view7f0801ec.setOnClickListener(null);
    view7f0801ec = null;
    view7f0803fb.setOnClickListener(null);
    view7f0803fb = null;
  }
}
