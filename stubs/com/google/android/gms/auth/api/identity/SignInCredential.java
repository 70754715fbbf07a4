/*
 * Stand-in for com.google.android.gms.auth.api.identity.SignInCredential (play-services-auth): the
 * chosen account, whose id is its e-mail address.
 */
package com.google.android.gms.auth.api.identity;

public final class SignInCredential {
    private final String id;
    private final String displayName;

    public SignInCredential(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
