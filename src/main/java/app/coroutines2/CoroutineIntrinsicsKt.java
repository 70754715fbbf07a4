/*
 * Static entry points for coroutines that add no logic of their own. Creation and interception go
 * to CoroutineImpl, and the suspended marker comes from CoroutineIntrinsicsBase.
 */
package app.coroutines2;

import il.Continuation;

import rl.Function2;

public final class CoroutineIntrinsicsKt extends CoroutineIntrinsicsBase {
    /**
     * Passes the block, its receiver and the completion continuation through unchanged, and
     * returns whatever CoroutineImpl creates.
     */
    public static Continuation createCoroutineUnintercepted(Function2 function2, Object receiver, Continuation continuation) {
        return CoroutineImpl.createCoroutine(function2, receiver, continuation);
    }

    public static Continuation intercepted(Continuation continuation) {
        return CoroutineImpl.intercept(continuation);
    }

    public static Object coroutineSuspended() {
        return CoroutineIntrinsicsBase.coroutineSuspended();
    }
}
