/*
 * Adapts the two-argument callback that requestToken calls into completion of a waiting coroutine.
 * invoke unboxes the success flag and the string, and onResult wraps them in a Pair, which as a
 * successful Result is the value itself, and hands it to continuation.resumeWith. It keeps no other state, so each instance
 * serves one token request.
 */
package signin;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SignInContinuation extends Lambda implements Function2 {
  final Continuation<Pair<Boolean, String>> continuation;

  /**
   * Wraps the coroutine continuation so callbacks can resume execution once the token request
   * finishes.
   */
  SignInContinuation(Continuation<? super Pair<Boolean, String>> continuation) {
    super(2);
    this.continuation = (Continuation<Pair<Boolean, String>>) (Continuation) continuation;
  }

  @Override
  public Object invoke(Object success, Object result) {
    // Unboxing would fail on a null flag, but requestToken always passes Boolean.TRUE or
    // Boolean.FALSE.
    this.onResult(((Boolean) success).booleanValue(), (String) result);
    return Unit.INSTANCE;
  }

  public final void onResult(boolean success, String result) {
    Intrinsics.checkNotNullParameter(result, "result");

    this.continuation.resumeWith(new Pair<>(success, result));
  }
}
