/*
 * Wraps a click callback as the action a ClickThrottle runs. invoke() calls the wrapped onClick and
 * returns Unit.INSTANCE.
 */
package app.ui.safeclick;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Forwards to the wrapped click callback.
 */
final class OnClickAction extends Lambda implements Function0 {
    final Function0<Unit> onClick;

    OnClickAction(Function0<Unit> onClick) {
        super(0);
        this.onClick = onClick;
    }

    @Override 
    public Object invoke() {
        invokeClick();
        return Unit.INSTANCE;
    }

    public final void invokeClick() {
        onClick.invoke();
    }
}
