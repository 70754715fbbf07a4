/*
 * Stand-in for com.google.android.gms.auth.api.identity.SignInClient (play-services-auth): the One Tap
 * sign-in calls the app makes. Identity gives the stand-in implementation.
 */
package com.google.android.gms.auth.api.identity;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public interface SignInClient {
    Task<BeginSignInResult> beginSignIn(BeginSignInRequest request);

    SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException;

    Task<Void> signOut();
}
