/*
 * Connects UpdaloadActivity's annotated fields and click handler to the inflated layout. The
 * constructor finds the image grid and the id field under source, which the one-argument form
 * takes from the activity's decor view, and sends clicks on close and upload to OnClick. unbind
 * undoes all of this, and calling it a second time throws.
 */
package com.weldeza.habit.ui.task;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldeza.habit.R;

public class UpdaloadActivity_ViewBinding implements Unbinder {
  private UpdaloadActivity target;

  /**
   * Kept only so unbind can detach the listeners; neither view has a field in the activity.
   */
  private View closeView;
  private View uploadView;

  public UpdaloadActivity_ViewBinding(UpdaloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdaloadActivity_ViewBinding(final UpdaloadActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.dialog_user_id, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'OnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The debouncing listener drops rapid repeat taps, so a double tap does not upload twice.
    view = Utils.findRequiredView(source, R.id.upload, "method 'OnClick'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdaloadActivity target = this.target;
    // A null target shows unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.editText = null;

    closeView.setOnClickListener(null);
    closeView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
