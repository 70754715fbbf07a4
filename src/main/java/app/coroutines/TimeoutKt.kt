/*
 * Runs a suspending block under a time limit. withTimeoutOrNull wraps the caller's continuation in
 * a TimeoutCoroutine. startTimeoutCoroutine registers it with the context's Delay, disposes that
 * timeout handle when the coroutine completes, and then starts the block undispatched.
 * createTimeoutException builds the exception, which names the coroutine it belongs to.
 */
package app.coroutines

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Suppress("MemberVisibilityCanBePrivate")
internal fun createTimeoutException(timeoutMillis: Long, delay: Delay, coroutine: Job?): TimeoutException {
    // A delay that can describe its own timeouts supplies the message
    val message = (delay as? TimeoutDiagnosticsDelay)?.timeoutMessage(timeoutMillis.toDuration(DurationUnit.MILLISECONDS))
        ?: "Timed out waiting for $timeoutMillis ms"
    return TimeoutException(message, coroutine)
}

private fun <U, T : U> startTimeoutCoroutine(
    coroutine: TimeoutCoroutine<U, in T>,
    block: suspend CoroutineScope.() -> T
): Any? {
    coroutine.disposeOnCompletion(getDelay(coroutine.uCont.context).invokeOnTimeout(coroutine.timeoutMillis, coroutine, coroutine.context))
    return coroutine.startUndispatchedOrReturn(coroutine, block)
}


suspend fun <T> withTimeoutOrNull(timeoutMillis: Long, block: suspend CoroutineScope.() -> T): T? {
    // A zero or negative limit returns null at once, and the block never runs.
    if (timeoutMillis <= 0L) return null
    var coroutine: TimeoutCoroutine<T?, T?>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = TimeoutCoroutine<T?, T?>(timeoutMillis, uCont)
            // Stored outside the lambda so that the catch can match the exception's coroutine by
            // identity.
            coroutine = timeoutCoroutine
            startTimeoutCoroutine(timeoutCoroutine, block)
        }
    } catch (e: TimeoutException) {
        // Only this call's own timeout turns into null
        if (e.coroutine !== coroutine) {
            throw e
        }
        return null
    }
}
