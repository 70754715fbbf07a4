/*
 * Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters): sets a
 * TextView's text from a binding expression, leaving it alone when the text is unchanged.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }
}
