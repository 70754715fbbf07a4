/*
 * Supplies one shared zero-argument lambda whose body does nothing; LoadingViewKt passes it to
 * clickable when building its box modifier.
 */
package app.ui2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class LoadingViewLambda extends Lambda implements Function0 {
    public static final LoadingViewLambda instance = new LoadingViewLambda();

    LoadingViewLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    /**
     * Left empty, so invoking the lambda has no effect beyond returning Unit.
     */
    public final void noOp() {
    }
}
