/*
 * Turns a click callback into a no-argument action. When run, the action sends onClick through the
 * given ClickThrottle using the default throttle period.
 */
package app.ui.safeclick;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Click callback that passes onClick through the throttle with the default period.
 */
final class ThrottledOnClick extends Lambda implements Function0 {
    final ClickThrottle throttle;
    final Function0<Unit> onClick;

    ThrottledOnClick(ClickThrottle throttle, Function0<Unit> onClick) {
        super(0);
        this.throttle = throttle;
        this.onClick = onClick;
    }

    @Override 
    public Object invoke() {
        invokeThrottle();
        return Unit.INSTANCE;
    }

    /**
     * The 0L period is discarded because defaultsMask is 1, so the throttle sees getThrottleMillis(). A
     * fresh OnClickAction wraps onClick on every click.
     */
    public final void invokeThrottle() {
        ClickThrottle.ClickThrottleDefaults.invokeThrottled(throttle, 0L, 
            new OnClickAction(onClick), 1, null);
    }
}
