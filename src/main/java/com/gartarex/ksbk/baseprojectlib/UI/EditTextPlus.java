/*
 * Behaves exactly as AppCompatEditText; the context-and-attributes constructor lets layout files
 * inflate it.
 */
package com.gartarex.ksbk.baseprojectlib.UI;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The template's text input.
 */
public class EditTextPlus extends AppCompatEditText {
    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
