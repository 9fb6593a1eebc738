/*
 * Base of the app's screens. onCreate sets the layout from getLayoutId, binds the ButterKnife
 * fields through the screen's _ViewBinding class and then calls initData. It also owns one
 * loading dialog (DialogUtil's rotating icon over a line of text) that the screens show and close,
 * and the dp/px conversions they use for ad sizes and bitmaps.
 */
package com.weldeza.habit.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.weldeza.habit.R;
import com.weldeza.habit.dialog.DialogUtil;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The dialog on screen, or null when none is.
     */
    private Dialog mDialogLoading;

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    public void showLoadingDialog() {
        getDialogLoading("加载中...");
    }

    /**
     * Shows the loading dialog with msg, replacing one already shown, and returns it.
     */
    public Dialog getDialogLoading(String msg) {
        dismissLoadingDialog();
        mDialogLoading = DialogUtil.showLoadingDialog(this);
        setText(msg);
        return mDialogLoading;
    }

    public void setText(String msg) {
        if (mDialogLoading != null) {
            ((TextView) mDialogLoading.findViewById(R.id.loading_tv)).setText(msg);
        }
    }

    /**
     * Ends the loading: the icon stops and the dialog closes.
     */
    public void stopAnimation() {
        dismissLoadingDialog();
    }

    public void dismissLoadingDialog() {
        if (mDialogLoading != null) {
            mDialogLoading.dismiss();
            mDialogLoading = null;
        }
    }

    public int dp2px(Context context, int dp) {
        return BaseFragment.dip2px(context, dp);
    }

    public int px2dip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
