/*
 * Runs a click only if the throttle period has passed since the previous click. The last click
 * time is kept as per-instance state, and it starts at 0, so the first click passes.
 */
package app.ui.safeclick;

import el.z_2;

import rl.a_2;

import kotlin.jvm.internal.Intrinsics;

final class ThrottledClickHandler implements ClickThrottle {
    private long lastClickTime;

    public ThrottledClickHandler() {}

    private final long now() {
        return System.currentTimeMillis();
    }

    @Override
    public void invokeThrottled(long throttlePeriodMs, a_2<z_2> event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (now() - lastClickTime >= throttlePeriodMs) {
            event.D();
        }
        // This is updated even for skipped clicks. With 1000 ms, clicks at 0, 600 and 1400 ms run
        // only the first, because each skipped click restarts the window.
        lastClickTime = now();
    }
}
