/*
 * Builds and shows a plain Android alert dialog on an activity: a title, a message and up to two
 * buttons, each of which gets the dialog so that it can dismiss it.
 */
package ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DialogBuilder {
    /** A button's action; it gets the dialog the button belongs to. */
    public interface OnClick {
        void onClick(DialogInterface dialog);
    }

    private final AlertDialog.Builder builder;

    public DialogBuilder(Activity activity) {
        builder = new AlertDialog.Builder(activity);
    }

    /** Starts from the app's usual dialog: cancelable by back or a tap outside. */
    public DialogBuilder withDefaults() {
        builder.setCancelable(true);
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public DialogBuilder setPositiveButton(CharSequence text, OnClick onClick) {
        builder.setPositiveButton(text, (dialog, which) -> onClick.onClick(dialog));
        return this;
    }

    public DialogBuilder setNegativeButton(CharSequence text, OnClick onClick) {
        builder.setNegativeButton(text, (dialog, which) -> onClick.onClick(dialog));
        return this;
    }

    public AlertDialog show() {
        return builder.show();
    }
}
