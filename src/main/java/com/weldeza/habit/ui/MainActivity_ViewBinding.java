/*
 * Connects MainActivity's pager, bottom tabs and audit icon and text to its fields, and sends
 * clicks on the four tabs to its OnClick method; unbind reverses all of it. The one-argument
 * constructor uses the window's decor view as the root. Every lookup is required, so a layout
 * missing any id fails during construction. Each clickable tab is also stored in a private field
 * so its listener can be detached after the activity's fields are cleared.
 */
package com.weldeza.habit.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;
import com.weldeza.habit.view.ViewPagerSlide;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private MainActivity target;

  private View view7f08026a;

  private View view7f080269;

  private View view7f08026b;

  private View view7f08026c;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerSlide, "field 'viewPager'", ViewPagerSlide.class);
    // Each tab is both a field and a click source, so it is found once, cast to LinearLayout,
    // stored for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'OnClick'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    view7f08026a = view;
    // The debouncing listener drops extra clicks until the current one is handled, so a quick
    // double tap switches the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "field 'llCategory' and method 'OnClick'");
    target.llCategory = Utils.castView(view, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    view7f080269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'OnClick'");
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    view7f08026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ll_service is bound even when MainActivity later hides it, so the layout must always contain
    // it.
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'll_service' and method 'OnClick'");
    target.ll_service = Utils.castView(view, R.id.ll_service, "field 'll_service'", LinearLayout.class);
    view7f08026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // audit_iv and audit_tv are only bound here and get no click handler.
    target.audit_iv = Utils.findRequiredViewAsType(source, R.id.audit_iv, "field 'audit_iv'", ImageView.class);
    target.audit_tv = Utils.findRequiredViewAsType(source, R.id.audit_tv, "field 'audit_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.llHome = null;
    target.llCategory = null;
    target.llMine = null;
    target.ll_service = null;
    target.audit_iv = null;
    target.audit_tv = null;

    // Listeners are removed so hidden or detached tabs no longer call into the activity after
    // unbinding.
    view7f08026a.setOnClickListener(null);
    view7f08026a = null;
    view7f080269.setOnClickListener(null);
    view7f080269 = null;
    view7f08026b.setOnClickListener(null);
    view7f08026b = null;
    view7f08026c.setOnClickListener(null);
    view7f08026c = null;
  }
}
