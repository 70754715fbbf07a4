/*
 * Stand-in for androidx.databinding.adapters.ViewBindingAdapter (databinding-adapters): sets a view's
 * background drawable from a binding expression.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
