/*
 * Adapts the two-argument callback that requestToken calls into completion of a waiting coroutine.
 * Q0 unboxes the success flag and the string, and onResult wraps them in an o_2 pair, passes it
 * through el.p_2.a and hands it to continuation.k. It keeps no other state, so each instance
 * serves one token request.
 */
package signin;

import el.o_2;
import el.z_2;

import il.d_2;

import rl.p_2;

import sl.q_2;

final class SignInContinuation extends q_2 implements p_2 {
  final d_2<o_2<Boolean, String>> continuation;

  /**
   * Wraps the coroutine continuation so callbacks can resume execution once the token request
   * finishes.
   */
  SignInContinuation(d_2<? super o_2<Boolean, String>> continuation) {
    super(2);
    this.continuation = (d_2<o_2<Boolean, String>>) (d_2) continuation;
  }

  @Override
  public Object Q0(Object p1, Object p2) {
    // Unboxing would fail on a null flag, but requestToken always passes Boolean.TRUE or
    // Boolean.FALSE.
    this.onResult(((Boolean) p1).booleanValue(), (String) p2);
    return z_2.a;
  }

  public final void onResult(boolean success, String result) {
    sl.p_2.h(result, "result");

    this.continuation.k(el.p_2.a(new o_2<>(success, result)));
  }
}
