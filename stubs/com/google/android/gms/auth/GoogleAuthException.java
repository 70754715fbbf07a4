/*
 * Stand-in for com.google.android.gms.auth.GoogleAuthException (play-services-auth): a token request
 * that Google refused.
 */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
