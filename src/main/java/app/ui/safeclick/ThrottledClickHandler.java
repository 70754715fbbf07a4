/*
 * Runs a click only if the throttle period has passed since the previous click. The last click
 * time is kept as per-instance state, and it starts at 0, so the first click passes.
 */
package app.ui.safeclick;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

final class ThrottledClickHandler implements ClickThrottle {
    private long lastClickTime;

    public ThrottledClickHandler() {}

    private final long now() {
        return System.currentTimeMillis();
    }

    @Override
    public void invokeThrottled(long throttlePeriodMs, Function0<Unit> event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (now() - lastClickTime >= throttlePeriodMs) {
            event.invoke();
        }
        // This is updated even for skipped clicks. With 1000 ms, clicks at 0, 600 and 1400 ms run
        // only the first, because each skipped click restarts the window.
        lastClickTime = now();
    }
}
