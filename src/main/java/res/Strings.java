/*
 * The string resources the Google sign-in helper reads, under the names it uses for them.
 */
package res;

import com.calridor.removebg.R;

public final class Strings {
    public static final int beginSignInError = R.string.account_begin_sign_in_error;
    public static final int signInError = R.string.account_sign_in_error;

    private Strings() {
    }
}
