/*
 * Builds a clickable modifier whose onClick is routed through a ClickThrottle, so repeated taps
 * within the throttle period are dropped. safeClickable reports its arguments under their names
 * for inspection and, per composition, remembers one ThrottledClickHandler and one interaction
 * source, then hands them to clickable with ThrottledOnClick wrapping onClick.
 */
@file:JvmName("SafeClickKt")

package app.ui.safeclick

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role

// Default throttle period in milliseconds.
/**
 * ClickThrottleDefaults reads this whenever bit 0 is set, which is how every safeClickable
 * click gets its 1000 ms period.
 */
val throttleMillis: Long = 1000L

/**
 * Each call returns a new ThrottledClickHandler with its own lastClickTime, so throttling across
 * clicks depends on reusing the returned instance.
 */
fun ClickThrottle.Companion.createThrottle(): ClickThrottle = ThrottledClickHandler()

/**
 * Creates a clickable modifier whose clicks are throttled.
 *
 * @param enabled          Whether the click event is enabled. Default is true.
 * @param onClickLabel     The label for the click event. Default is null.
 * @param role             The role for the click event. Default is null.
 * @param onClick          The callback to be invoked when a click is not throttled.
 */
fun Modifier.safeClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickable"
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["onClick"] = onClick
    }
) {
    // The throttle holds lastClickTime, so it must be the same object across calls.
    val throttle = remember { ClickThrottle.Default.createThrottle() }
    val interactionSource = remember { MutableInteractionSource() }
    // A new ThrottledOnClick is created on every run. It only forwards to the reused throttle, so
    // it does not reset the throttle's state.
    val throttledOnClick = ThrottledOnClick(throttle, onClick)
    clickable(interactionSource, LocalIndication.current, enabled, onClickLabel, role) { throttledOnClick.invoke() }
}
