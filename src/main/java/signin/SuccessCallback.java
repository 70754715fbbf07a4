/*
 * Turns a successful sign-out into a call on the two-argument callback with true and a null
 * exception. The task's Void result is ignored, and a null callback makes success a no-op.
 */
package signin;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class SuccessCallback extends Lambda implements Function1 {
  final Function2<Boolean, Exception, Unit> callback;

  /**
   * Forwards a successful sign-out to the supplied callback.
   */
  SuccessCallback(Function2<? super Boolean, ? super Exception, Unit> callback) {
    super(1);
    this.callback = (Function2<Boolean, Exception, Unit>) callback;
  }

  @Override
  public Object invoke(Object result) {
    this.onSuccess((Void) result);
    return Unit.INSTANCE;
  }

  public final void onSuccess(Void result) {
   if (callback!= null) callback.invoke(true, null);
  }
}
