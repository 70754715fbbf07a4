/*
 * Runs a Google sign-in from an Activity in stages. signIn passes the request built in the
 * constructor to signInClient.b and launches the returned IntentSender. The caller then hands the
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

import bd.d_2;

import el.h_2;
import el.i_2;
import el.o_2;
import el.z_2;

import java.io.IOException;

import logging.DebugLog;

import res.Strings;

import rl.a_2;
import rl.l_2;

import kotlin.jvm.internal.Intrinsics;
import sl.q_2;

/**
 * Encapsulates the UI-bound Google sign-in flow for {@link Activity} callers.
 *
 * <p>The manager wraps {@link d_2} and surfaces results through either:
 * - {@link #signIn(l_2)} to start the account selector, or
 * - {@link #awaitSignIn(bd.e_2, il.d_2)} to fetch an OAuth token from coroutine code.
 */
public final class SignInManager {

  /**
   * Minimal contract required from consumers that integrate with the manager.
   */
  public interface Listener {
    /** Called when the Play Services dialog returns a valid credential. */
    void onCredential(bd.e_2 credential);

    /** Called when the credential cannot be read from the sign-in intent. */
    void onError(int errorCode, String errorMessage);
  }

  private final Activity activity;
  private final ActivityResultLauncher<IntentSenderRequest> resultLauncher;
  /**
   * Created once from the activity and reused for sign-in, intent parsing and sign-out.
   */
  private final d_2 signInClient;
  /**
   * Built once with clientId embedded, so every signIn call sends the same request and a different
   * client ID needs a new manager.
   */
  private final bd.a_2 signInRequest;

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
    this.signInClient = bd.c_2.a(activity);
    this.signInRequest =
        bd.a_2
            .y1()
            .d(bd.a_2.c_2.y1().b(true).a())
            .c(bd.a_2.b_2.y1().d(true).c(clientId).b(false).a())
            .b(true)
            .a();
  }

  /**
   * Requests the account selector UI using {@link d_2#b} and
   * relays the resulting {@link android.content.IntentSender IntentSender} through the activity
   * result launcher. When Play Services cannot supply an intent, a localized error is forwarded to
   * the supplied listener.
   *
   * @param listener optional callback notified when the sign-in intent cannot be started
   */
  public void signIn(l_2<? super String, z_2> listener) {
    // The code and message holders are made per call; the message reads
    // internalErrorCode.getValue(), so its text carries the same code that reportFailure passes to
    // messageWithCode.
    h_2 internalErrorCode =
            i_2.b(SignInErrorCode.INSTANCE);
    h_2 internalErrorMessage =
            i_2.b(
                    new a_2<String>(
                    ) {
                      @Override
                      public final String D() {
                        return activity.getString(Strings.beginSignInError)
                                + " ("
                                + internalErrorCode.getValue()
                                + ")";
                      }
                    });

    // Success goes through IntentResultHandler to launchIntentSender; failure goes to
    // reportFailure with this call's code and message holders.
    le.i_2 task = this.signInClient.b(this.signInRequest);
    Activity activity = this.activity;
    // Adapts the generic one-argument callback to a typed handler: p casts the raw result to
    // bd.b_2, forwards it to onIntentResult and returns z_2.a.
    final class IntentResultHandler extends q_2 implements l_2 {
      IntentResultHandler() {
        super(1);
      }

      public final void onIntentResult(bd.b_2 intentResult) {
        // If the sender or resultLauncher is null, nothing is launched and the listener is not
        // told.
        launchIntentSender(intentResult.y1().getIntentSender(), resultLauncher);
      }

      @Override
      public Object p(Object result) {
        this.onIntentResult((bd.b_2) result);
        return z_2.a;
      }
    }

    l_2 handler = new IntentResultHandler();
    task.g(
            activity,
            response -> handler.p(response))
            .d(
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
          l_2 listener,
          h_2 internalErrorCode,
          h_2 internalErrorMessage,
          Exception exc
  ) {
    // Logged even when no listener is given, so a failure always reaches the debug log.
    DebugLog.log(exc.getLocalizedMessage());
    if (listener != null) {
      // The listener gets only the composed string; the internal code appears inside that text,
      // not as a separate value.
      listener.p(ErrorMessages.messageWithCode(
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
      bd.e_2 credential,
      il.d_2<? super o_2<Boolean, String>> continuation) {
    // requestToken calls its callback before it returns, on both the success path and the
    // caught-failure path, so the outcome has normally been handed to safeContinuation before a()
    // is read.
    il.i_2 safeContinuation = new il.i_2<>(jl.b_2.b(continuation));
    requestToken(credential, new SignInContinuation(safeContinuation));
    Object result = safeContinuation.a();
    // Only when the result is the marker from jl.b_2.c() is kl.h_2.c called with the original
    // continuation; otherwise the outcome is returned directly.
    if (result == jl.b_2.c()) {
      kl.h_2.c(continuation);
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
    // The listener is checked, but the intent is not; it is passed straight to signInClient.c.
    Intrinsics.checkNotNullParameter(listener, "listener");

    try {
      // Only jd.b_2 is caught, so any other exception raised while reading the intent propagates
      // to the caller.
      bd.e_2 credential = this.signInClient.c(intent);
      Intrinsics.checkNotNullExpressionValue(credential, "getSignInCredentialFromIntent(...)");
      listener.onCredential(credential);
    } catch (jd.b_2 apiException) {
      h_2 internalErrorCode =
              i_2.b(CredentialErrorCode.INSTANCE);
      h_2 internalErrorMessage =
              i_2.b(
                      new a_2<String>(
                      ) {
                        @Override
                        public final String D() {
                          return activity.getString(Strings.signInError)
                                  + " ("
                                  + internalErrorCode.getValue()
                                  + ")";
                        }
                      });
      // The int given to onError comes from apiException.b(), not from internalErrorCode, which
      // appears only inside the message text.
      listener.onError(
              apiException.b(), ErrorMessages.messageWithCode(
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
  public void signOut(rl.p_2<? super Boolean, ? super Exception, z_2> callback) {
    // On success SuccessCallback reports true with a null exception; on failure the callback gets
    // false and the exception; a null callback is allowed on both paths.
    le.i_2 task = this.signInClient.e();
    SuccessCallback successHandler = new SuccessCallback(callback);
    task.i(
            result -> successHandler.p(result)
    ).f(
            exc -> {
              Intrinsics.checkNotNullParameter(exc, "exception");
              if (callback != null) {
                callback.Q0(Boolean.FALSE, exc);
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
          bd.e_2 credential,
          rl.p_2<? super Boolean, ? super String, z_2> callback
  ) {
    h_2 internalErrorCode =
            i_2.b(TokenErrorCode.INSTANCE);
    // The same internalErrorCode holder is passed to TokenErrorMessage, so the message text shows
    // the same code that messageWithCode receives below.
    h_2 internalErrorMessage = i_2.b(new TokenErrorMessage(internalErrorCode));

    try {
      Boolean success = Boolean.TRUE;
      // Builds an Account from credential.C1() with the fixed type "com.google" and asks for the
      // scope string "oauth2:profile email"; the call is made inline, before the callback fires.
      String token = yc.b_2.a(this.activity, new Account(credential.C1(), "com.google"), "oauth2:profile email");
      Intrinsics.checkNotNullExpressionValue(token, "getToken(...)");
      callback.Q0(success, token);
    } catch (IOException | yc.a_2 e) {
      Boolean failure = Boolean.FALSE;
      String message = ErrorMessages.messageWithCode(
              e,
              ((Number) internalErrorCode.getValue()).intValue(),
              (String) internalErrorMessage.getValue()
      );
      callback.Q0(failure, message);
    }
  }

  /**
   * Generates the localized token retrieval error message lazily.
   */
  private final class TokenErrorMessage extends q_2<String> implements a_2<String> {

    private final h_2 internalErrorCode;

    TokenErrorMessage(h_2 internalErrorCode) {
      super(0);
      this.internalErrorCode = internalErrorCode;
    }

    @Override
    public final String D() {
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
