/*
 * Turns a successful sign-out into a call on the two-argument callback with true and a null
 * exception. The task's Void result is ignored, and a null callback makes success a no-op.
 */
package signin;

import el.z_2;

import rl.l_2;
import rl.p_2;

import sl.q_2;

final class SuccessCallback extends q_2 implements l_2 {
  final p_2<Boolean, Exception, z_2> callback;

  /**
   * Forwards a successful sign-out to the supplied callback.
   */
  SuccessCallback(p_2<? super Boolean, ? super Exception, z_2> callback) {
    super(1);
    this.callback = (p_2<Boolean, Exception, z_2>) callback;
  }

  @Override
  public Object p(Object p1) {
    this.onSuccess((Void) p1);
    return z_2.a;
  }

  public final void onSuccess(Void result) {
   if (callback!= null) callback.Q0(true, null);
  }
}
