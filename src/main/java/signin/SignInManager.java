/*
 * Runs a Google sign-in from an Activity in stages. signIn passes the request built in the
 * constructor to signInClient.beginSignIn and launches the returned IntentSender. The caller then hands the
 * resulting Intent to parseSignInIntent to obtain a credential, and awaitSignIn, through
 * requestToken, exchanges that credential for an OAuth access token. Each failure path builds a
 * localized message with ErrorMessages.messageWithCode, using its own code source:
 * SignInErrorCode, CredentialErrorCode or TokenErrorCode. The activity, client and request are
 * fixed at construction and shared by every call, including signOut.
 */
package signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import app.imaging.ErrorMessages;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.api.ApiException;

import java.io.IOException;

import logging.DebugLog;

import res.Strings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Encapsulates the UI-bound Google sign-in flow for {@link Activity} callers.
 *
 * <p>The manager wraps {@link SignInClient} and surfaces results through either:
 * - {@link #signIn(Function1)} to start the account selector, or
 * - {@link #awaitSignIn(SignInCredential, kotlin.coroutines.Continuation)} to fetch an OAuth token from coroutine code.
 */
public final class SignInManager {

  /**
   * Minimal contract required from consumers that integrate with the manager.
   */
  public interface Listener {
    /** Called when the Play Services dialog returns a valid credential. */
    void onCredential(SignInCredential credential);

    /** Called when the credential cannot be read from the sign-in intent. */
    void onError(int errorCode, String errorMessage);
  }

  private final Activity activity;
  private final ActivityResultLauncher<IntentSenderRequest> resultLauncher;
  /**
   * Created once from the activity and reused for sign-in, intent parsing and sign-out.
   */
  private final SignInClient signInClient;
  /**
   * Built once with clientId embedded, so every signIn call sends the same request and a different
   * client ID needs a new manager.
   */
  private final BeginSignInRequest signInRequest;

  /**
   * Creates a sign-in helper anchored to the supplied {@link Activity}.
   *
   * @param activity hosting activity used for display and lifecycle hooks
   * @param clientId server client ID requested with the Google ID token
   * @param resultLauncher optional {@link ActivityResultLauncher} used to host the intent UI
   */
  public SignInManager(
      Activity activity,
      String clientId,
      ActivityResultLauncher<IntentSenderRequest> resultLauncher) {
    // Only activity and clientId are checked; resultLauncher may be null, and then signIn never
    // shows any UI.
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(clientId, "clientId");

    this.activity = activity;
    this.resultLauncher = resultLauncher;
    this.signInClient = Identity.getSignInClient(activity);
    this.signInRequest =
        BeginSignInRequest
            .builder()
            .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder().setSupported(true).build())
            .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder().setSupported(true).setServerClientId(clientId).setFilterByAuthorizedAccounts(false).build())
            .setAutoSelectEnabled(true)
            .build();
  }

  /**
   * Requests the account selector UI using {@link SignInClient#beginSignIn} and
   * relays the resulting {@link android.content.IntentSender IntentSender} through the activity
   * result launcher. When Play Services cannot supply an intent, a localized error is forwarded to
   * the supplied listener.
   *
   * @param listener optional callback notified when the sign-in intent cannot be started
   */
  public void signIn(Function1<? super String, Unit> listener) {
    // The code and message holders are made per call; the message reads
    // internalErrorCode.getValue(), so its text carries the same code that reportFailure passes to
    // messageWithCode.
    Lazy internalErrorCode =
            LazyKt.lazy(SignInErrorCode.INSTANCE);
    Lazy internalErrorMessage =
            LazyKt.lazy(
                    new Function0<String>(
                    ) {
                      @Override
                      public final String invoke() {
                        return activity.getString(Strings.beginSignInError)
                                + " ("
                                + internalErrorCode.getValue()
                                + ")";
                      }
                    });

    // Success goes through IntentResultHandler to launchIntentSender; failure goes to
    // reportFailure with this call's code and message holders.
    com.google.android.gms.tasks.Task<BeginSignInResult> task = this.signInClient.beginSignIn(this.signInRequest);
    // Adapts the generic one-argument callback to a typed handler: invoke casts the raw result to
    // BeginSignInResult, forwards it to onIntentResult and returns Unit.INSTANCE.
    final class IntentResultHandler extends Lambda implements Function1 {
      IntentResultHandler() {
        super(1);
      }

      public final void onIntentResult(BeginSignInResult intentResult) {
        // If the sender or resultLauncher is null, nothing is launched and the listener is not
        // told.
        launchIntentSender(intentResult.getPendingIntent().getIntentSender(), resultLauncher);
      }

      @Override
      public Object invoke(Object result) {
        this.onIntentResult((BeginSignInResult) result);
        return Unit.INSTANCE;
      }
    }

    Function1 handler = new IntentResultHandler();
    task.addOnSuccessListener(
            activity,
            response -> handler.invoke(response))
            .addOnFailureListener(
                    this.activity,
                    exc -> reportFailure(
                            listener,
                            internalErrorCode,
                            internalErrorMessage,
                            exc
                    )
            );
  }

  /**
   * Logs the failure and forwards a localized error message to the listener, if one was given.
   */
  private static void reportFailure(
          Function1 listener,
          Lazy internalErrorCode,
          Lazy internalErrorMessage,
          Exception exc
  ) {
    // Logged even when no listener is given, so a failure always reaches the debug log.
    DebugLog.log(exc.getLocalizedMessage());
    if (listener != null) {
      // The listener gets only the composed string; the internal code appears inside that text,
      // not as a separate value.
      listener.invoke(ErrorMessages.messageWithCode(
              exc,
              ((Number) internalErrorCode.getValue()).intValue(),
              (String) internalErrorMessage.getValue()));
    }
  }

  /**
   * Coroutine-friendly token retrieval that resumes with whether a token was obtained and
   * either the token or the localized error message.
   *
   * @param credential credential returned from the Play Services sign-in intent
   * @param continuation completion routine invoked with the outcome of the token retrieval
   * @return the outcome, or the coroutine suspension marker when the coroutine is suspended
   */
  public Object awaitSignIn(
      SignInCredential credential,
      Continuation<? super Pair<Boolean, String>> continuation) {
    // requestToken calls its callback before it returns, on both the success path and the
    // caught-failure path, so the outcome has normally been handed to safeContinuation before getOrThrow()
    // is read.
    SafeContinuation safeContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
    requestToken(credential, new SignInContinuation(safeContinuation));
    Object result = safeContinuation.getOrThrow();
    // Only when the result is the marker from IntrinsicsKt.getCOROUTINE_SUSPENDED() is probeCoroutineSuspended called with the original
    // continuation; otherwise the outcome is returned directly.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      DebugProbesKt.probeCoroutineSuspended(continuation);
    }
    return result;
  }

  /**
   * Parses the sign-in intent emitted by Google Identity Services and forwards the resulting
   * credential to the supplied {@link Listener}. Any API exception raised by Play Services is
   * mapped to a localized error message.
   *
   * @param intent intent returned from the Play Services sign-in UI
   * @param listener callback receiving either the resolved credential or an error
   */
  public void parseSignInIntent(Intent intent, Listener listener) {
    // The listener is checked, but the intent is not; it is passed straight to signInClient.getSignInCredentialFromIntent.
    Intrinsics.checkNotNullParameter(listener, "listener");

    try {
      // Only ApiException is caught, so any other exception raised while reading the intent propagates
      // to the caller.
      SignInCredential credential = this.signInClient.getSignInCredentialFromIntent(intent);
      Intrinsics.checkNotNullExpressionValue(credential, "getSignInCredentialFromIntent(...)");
      listener.onCredential(credential);
    } catch (ApiException apiException) {
      Lazy internalErrorCode =
              LazyKt.lazy(CredentialErrorCode.INSTANCE);
      Lazy internalErrorMessage =
              LazyKt.lazy(
                      new Function0<String>(
                      ) {
                        @Override
                        public final String invoke() {
                          return activity.getString(Strings.signInError)
                                  + " ("
                                  + internalErrorCode.getValue()
                                  + ")";
                        }
                      });
      // The int given to onError comes from apiException.getStatusCode(), not from internalErrorCode, which
      // appears only inside the message text.
      listener.onError(
              apiException.getStatusCode(), ErrorMessages.messageWithCode(
              apiException,
              ((Number) internalErrorCode.getValue()).intValue(),
              (String) internalErrorMessage.getValue()));
    }
  }

  /**
   * Signs the current Google account out of the identity client and forwards the completion
   * outcome through the supplied callback.
   *
   * @param callback listener receiving {@code true} on success or {@code false} with an exception on failure
   */
  public void signOut(Function2<? super Boolean, ? super Exception, Unit> callback) {
    // On success SuccessCallback reports true with a null exception; on failure the callback gets
    // false and the exception; a null callback is allowed on both paths.
    com.google.android.gms.tasks.Task<Void> task = this.signInClient.signOut();
    SuccessCallback successHandler = new SuccessCallback(callback);
    task.addOnSuccessListener(
            result -> successHandler.invoke(result)
    ).addOnFailureListener(
            exc -> {
              Intrinsics.checkNotNullParameter(exc, "exception");
              if (callback != null) {
                callback.invoke(Boolean.FALSE, exc);
              }
            }
    );
  }

  /**
   * Resolves an OAuth access token for the supplied credential and forwards the outcome through
   * the provided callback. When the request cannot be fulfilled a localized error message is
   * emitted alongside the failure state.
   *
   * @param credential credential returned from {@link #parseSignInIntent(Intent, Listener)}
   * @param callback handler invoked with a success flag and either the token or the error message
   */
  private void requestToken(
          SignInCredential credential,
          Function2<? super Boolean, ? super String, Unit> callback
  ) {
    Lazy internalErrorCode =
            LazyKt.lazy(TokenErrorCode.INSTANCE);
    // The same internalErrorCode holder is passed to TokenErrorMessage, so the message text shows
    // the same code that messageWithCode receives below.
    Lazy internalErrorMessage = LazyKt.lazy(new TokenErrorMessage(internalErrorCode));

    try {
      Boolean success = Boolean.TRUE;
      // Builds an Account from credential.getId() with the fixed type "com.google" and asks for the
      // scope string "oauth2:profile email"; the call is made inline, before the callback fires.
      String token = GoogleAuthUtil.getToken(this.activity, new Account(credential.getId(), "com.google"), "oauth2:profile email");
      Intrinsics.checkNotNullExpressionValue(token, "getToken(...)");
      callback.invoke(success, token);
    } catch (IOException | GoogleAuthException e) {
      Boolean failure = Boolean.FALSE;
      String message = ErrorMessages.messageWithCode(
              e,
              ((Number) internalErrorCode.getValue()).intValue(),
              (String) internalErrorMessage.getValue()
      );
      callback.invoke(failure, message);
    }
  }

  /**
   * Generates the localized token retrieval error message lazily.
   */
  private final class TokenErrorMessage extends Lambda<String> implements Function0<String> {

    private final Lazy internalErrorCode;

    TokenErrorMessage(Lazy internalErrorCode) {
      super(0);
      this.internalErrorCode = internalErrorCode;
    }

    @Override
    public final String invoke() {
      // Uses the same Strings.signInError text as parseSignInIntent, so only the code in
      // parentheses tells a token failure from a credential failure.
      return
              activity.getString(Strings.signInError)
                      + " ("
                      + internalErrorCode.getValue()
                      + ")";
    }
  }

  /**
   * Launches the supplied {@link IntentSender} using the activity result API when available.
   *
   * @param sender sender returned from Play Services, may be {@code null}
   * @param launcher optional launcher responsible for displaying UI
   */
  private void launchIntentSender(IntentSender sender, ActivityResultLauncher<IntentSenderRequest> launcher) {
    // Both values must be non-null; otherwise the call does nothing and reports no error.
    if (sender != null && launcher != null) {
      launcher.launch(new IntentSenderRequest.Builder(sender).build());
    }
  }
}
