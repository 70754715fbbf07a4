/*
 * The string resources of the account screens and their view models, under the names they use.
 */
package app.auth2;

import com.calridor.removebg.R;

public final class AppStrings {
    public static final int errorTitle = R.string.account_error_title;
    public static final int defaultErrorMessage = R.string.account_default_error;
    public static final int googleSignInError = R.string.account_google_sign_in_error;
    public static final int contactUrl = R.string.account_contact_url;
    public static final int supportUrl = R.string.account_support_url;
    public static final int emailSentMessage = R.string.account_email_sent;
    public static final int signUpText = R.string.account_sign_up;

    private AppStrings() {
    }
}
