/*
 * Text helpers of the paywall: formatText turns a string's simple HTML markup into styled text,
 * highlightText sets a word in bold wherever it occurs, and applyAccessibility gives a plan's
 * radio button a spoken label of its title and price.
 */
package app.auth2;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.RadioButton;

public final class RadioAccessibilityHelper {
    private RadioAccessibilityHelper() {
    }

    /**
     * Called in its default-argument form: bit 1 of mask leaves out the optional second argument,
     * which no caller passes.
     */
    public static CharSequence formatText(String text, Object unused, int mask, Object marker) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    public static CharSequence highlightText(String text, String word) {
        SpannableString spannable = new SpannableString(text);
        for (int at = text.indexOf(word); at >= 0; at = text.indexOf(word, at + word.length())) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), at, at + word.length(), 0);
        }
        return spannable;
    }

    public static void applyAccessibility(RadioButton radioButton, String price, String title) {
        radioButton.setContentDescription(title == null ? price : title + ", " + price);
    }
}
