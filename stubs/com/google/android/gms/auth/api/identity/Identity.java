/*
 * Stand-in for com.google.android.gms.auth.api.identity.Identity (play-services-auth, Google's
 * One Tap sign-in, which needs Play services and Google's servers). The sign-in client it gives
 * offers the first Google account on the device (the AccountManager's "com.google" accounts): its
 * beginSignIn result carries an intent naming that account, which getSignInCredentialFromIntent
 * reads back as the credential once the launched intent's result comes back. With no Google account
 * on the device, beginSignIn fails with status 16 as Play services does.
 */
package com.google.android.gms.auth.api.identity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Identity {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.identity.STAND_IN_SIGN_IN";
    static final String EXTRA_ACCOUNT = "account";

    private Identity() {
    }

    public static SignInClient getSignInClient(Activity activity) {
        return new StandInSignInClient(activity);
    }

    private static final class StandInSignInClient implements SignInClient {
        private final Activity activity;

        StandInSignInClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
            Account[] accounts = AccountManager.get(activity).getAccountsByType(GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
            if (accounts.length == 0) {
                return Tasks.forException(new ApiException(
                        new Status(CommonStatusCodes.CANCELED, "Cannot find a matching credential.")));
            }
            Intent intent = new Intent(ACTION_SIGN_IN).setPackage(activity.getPackageName())
                    .putExtra(EXTRA_ACCOUNT, accounts[0].name);
            return Tasks.forResult(new BeginSignInResult(
                    PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE)));
        }

        @Override
        public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
            String account = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
            if (account == null) {
                throw new ApiException(Status.RESULT_CANCELED);
            }
            return new SignInCredential(account, account.substring(0, account.indexOf('@') < 0 ? account.length() : account.indexOf('@')));
        }

        @Override
        public Task<Void> signOut() {
            return Tasks.forResult(null);
        }
    }
}
