/*
 * Connects AddCodeActivity's annotated fields and click handler to the inflated layout. The
 * constructor finds each view by id under source, which the one-argument form takes from the
 * activity's decor view. It stores the views in the activity's package-private fields and sends
 * clicks on submit and back to OnClick. unbind undoes all of this, and calling it a second time
 * throws.
 */
package com.weldeza.habit.ui.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;
import com.weldeza.habit.view.CodeEditText;

public class AddCodeActivity_ViewBinding implements Unbinder {
  private AddCodeActivity target;

  /**
   * Kept only so unbind can detach the listeners, since the back view has no field in the
   * activity.
   */
  private View submitView;
  private View backView;

  public AddCodeActivity_ViewBinding(AddCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCodeActivity_ViewBinding(final AddCodeActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'mTitle'", TextView.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.add_code, "field 'codeEditText'", CodeEditText.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    View view;
    // The submit view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.add_submit, "field 'textView' and method 'OnClick'");
    target.textView = Utils.castView(view, R.id.add_submit, "field 'textView'", TextView.class);
    submitView = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from sending the
    // code twice.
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
    AddCodeActivity target = this.target;
    // A null target shows unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.codeEditText = null;
    target.mExpressContainer = null;
    target.textView = null;

    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
