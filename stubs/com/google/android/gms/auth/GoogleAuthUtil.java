/*
 * Stand-in for com.google.android.gms.auth.GoogleAuthUtil (play-services-auth, bound to Google's
 * servers): hands out a plain access token for a Google account that is on the device (in the
 * AccountManager under "com.google"); any other account is refused with a GoogleAuthException.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;
import java.util.Arrays;

public final class GoogleAuthUtil {
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    /** The stand-in token is this prefix followed by the account's e-mail address. */
    public static final String TOKEN_PREFIX = "google-stand-in-token:";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, Account account, String scope)
            throws IOException, GoogleAuthException {
        Account[] accounts = AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE);
        if (!Arrays.asList(accounts).contains(account)) {
            throw new GoogleAuthException("BadUsername");
        }
        return TOKEN_PREFIX + account.name;
    }
}
