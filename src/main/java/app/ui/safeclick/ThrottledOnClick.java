/*
 * Turns a click callback into a no-argument action. When run, the action sends onClick through the
 * given ClickThrottle using the default throttle period.
 */
package app.ui.safeclick;

import el.z_2;

import rl.a_2;

import sl.q_2;

/**
 * Click callback that passes onClick through the throttle with the default period.
 */
final class ThrottledOnClick extends q_2 implements a_2 {
    final ClickThrottle throttle;
    final a_2<z_2> onClick;

    ThrottledOnClick(ClickThrottle throttle, a_2<z_2> onClick) {
        super(0);
        this.throttle = throttle;
        this.onClick = onClick;
    }

    @Override 
    public Object D() {
        invokeThrottle();
        return z_2.a;
    }

    /**
     * The 0L period is discarded because ignored is 1, so the throttle sees getThrottleMillis(). A
     * fresh OnClickAction wraps onClick on every click.
     */
    public final void invokeThrottle() {
        ClickThrottle.ClickThrottleDefaults.invokeThrottled(throttle, 0L, 
            new OnClickAction(onClick), 1, null);
    }
}
