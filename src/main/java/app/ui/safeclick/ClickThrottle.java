/*
 * Defines how a click action is run at most once per throttle period, along with a Default marker
 * and a helper that fills in the period. ClickThrottle.Default serves only as the receiver for
 * SafeClickKt.createThrottle. ClickThrottleDefaults is the route ThrottledOnClick takes to reach
 * ThrottledClickHandler, with the period taken from SafeClickKt.getThrottleMillis.
 */
package app.ui.safeclick;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Interface for button safe click throttle.
 *
 * To provide a throttled click callback
 */
public interface ClickThrottle {
    /**
     * Invokes click action within the specified throttling period.
     *
     * @param event             The click action to be throttled.
     * @param throttlePeriodMs  The throttling period in milliseconds.
     */
    void invokeThrottled(long throttlePeriodMs, Function0<Unit> event);

    /**
     * Invokes click action within the default throttling period, SafeClickKt.getThrottleMillis().
     */
    default void invokeThrottled(Function0<Unit> event) {
        invokeThrottled(SafeClickKt.getThrottleMillis(), event);
    }

    /**
     * Companion object containing the default instance of [ClickThrottle].
     */
    Companion Default = Companion.Instance;

    /**
     * Companion object containing the default instance of [ClickThrottle].
     */
    final class Companion {
        /**
         * This is the only instance, since the constructor is private.
         */
        static final Companion Instance = new Companion();

        private Companion() {
            // private constructor
        }
    }

    /**
     * Applies the default throttle period when bit 0 of the mask is set.
     */
    final class ClickThrottleDefaults {
        /**
         * A non-null marker always throws before any click runs. When bit 0 of defaultsMask is set, the
         * caller's throttlePeriodMs is discarded. ThrottledOnClick passes 0L with defaultsMask 1, so
         * the period becomes getThrottleMillis(), which is 1000 ms.
         */
        public static void invokeThrottled(ClickThrottle clickThrottle, long throttlePeriodMs, Function0 event,
                                           int defaultsMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in"
                        + " this target, function: safeClick");
            }
            if ((defaultsMask & 1) != 0) { 
                throttlePeriodMs = SafeClickKt.getThrottleMillis();
            }
            clickThrottle.invokeThrottled(throttlePeriodMs, event);
        }
    }
}
