/*
 * The invite-code input field.
 */
package com.weldeza.habit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Behaves as a plain AppCompatEditText: the constructor only forwards the context and XML
 * attributes.
 */
public class CodeEditText extends AppCompatEditText {

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
