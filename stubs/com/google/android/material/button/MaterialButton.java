/*
 * Stand-in for com.google.android.material.button.MaterialButton (Material Components, an Android
 * library): the platform Button, without Material's styling.
 */
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    public MaterialButton(Context context) {
        super(context);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
