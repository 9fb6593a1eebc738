/*
 * A loading dialog for screens that are not BaseActivity (the WeChat callback screen): the same
 * dialog_loading layout, shown at once; the caller dismisses it.
 */
package com.weldeza.habit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AnimationUtils;

import com.weldeza.habit.R;

public class DialogUtil {

    public static Dialog showLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.HelpDialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.loading_iv).startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_anim));
        dialog.show();
        return dialog;
    }
}
