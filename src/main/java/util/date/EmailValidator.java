/*
 * Checks e-mail addresses as they are typed and marks an input field as wrong or right: a wrong
 * field gets the error colour on its outline, a right one the normal stroke colour.
 */
package util.date;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Patterns;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import app.auth2.AppColors;

public final class EmailValidator {
    private EmailValidator() {
    }

    public static boolean isValid(CharSequence email) {
        return email != null && email.toString().trim().length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void showError(EditText editText, Activity activity) {
        setStroke(editText, ContextCompat.getColor(activity, AppColors.error));
    }

    public static void clearError(EditText editText) {
        setStroke(editText, ContextCompat.getColor(editText.getContext(), AppColors.stroke));
    }

    private static void setStroke(EditText editText, int color) {
        Drawable background = editText.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setStroke(3, color);
        }
    }
}
