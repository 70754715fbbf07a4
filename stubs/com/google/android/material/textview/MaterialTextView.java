/*
 * Stand-in for com.google.android.material.textview.MaterialTextView (Material Components, an
 * Android library): the platform TextView, without Material's text appearance handling.
 */
package com.google.android.material.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MaterialTextView extends TextView {
    public MaterialTextView(Context context) {
        super(context);
    }

    public MaterialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
