/*
 * Resumes a dispatched task's continuation with its stored result, either directly or through its
 * dispatcher. resumeWithMode picks the route. Undispatched mode, a non-dispatched delegate or a
 * change in cancellability resumes in place. Otherwise the dispatcher takes the task, or, when no
 * dispatch is needed, runUnconfinedEventLoop runs it on the thread-local unconfined loop. resume
 * turns the task's state into a Result and, when undispatched, installs the continuation's thread
 * context around the call.
 */
package app.coroutines

import kotlin.coroutines.Continuation

internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, undispatched: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    // An exceptional state becomes a failure, and any other state is read as the success value.
    val result = if (exception != null) Result.failure(exception) else Result.success(
        getSuccessfulResult(
            state
        )
    )
    if (undispatched) {
        val completion = delegate as DispatchedContinuation<T>
        val continuation = completion.continuation
        val countOrElement = completion.countOrElement
        val ctx = continuation.context
        val oldValue = updateThreadContext(ctx, countOrElement)
        val context = if (oldValue !== NO_THREAD_ELEMENTS) {
            updateUndispatchedCompletion(continuation, ctx, oldValue)
        } else null
        try {
            completion.continuation.resumeWith(result)
        } finally {
            // Restores the old thread context unless an undispatched completion holds it and
            // reports that no restore is needed.
            if (context == null || context.needsRestore()) restoreThreadContext(ctx, oldValue)
        }
    } else {
        delegate.resumeWith(result)
    }
}

// Modes 1 and 2 are the cancellable ones
fun isCancellableMode(mode: Int): Boolean =
    mode == 1 || mode == 2

fun isReusableMode(mode: Int): Boolean =
    mode == 2

fun <T> DispatchedTask<T>.resumeWithMode(mode: Int) {
    val delegate = this.delegate
    // Mode 4 resumes without dispatching
    val undispatched = mode == 4
    if (undispatched || delegate !is DispatchedContinuation<*> || isCancellableMode(mode) != isCancellableMode(
            this.mode
        )
    ) {
        // resume directly without event loop if in undispatched mode or if invoked with a non-dispatched delegate
        resume(delegate, undispatched)
        return
    }
    // dispatch with event loop
    @Suppress("UNCHECKED_CAST")
    var dispatcher = (delegate as DispatchedContinuation<Any?>).dispatcher
    val context = delegate.context
    if (dispatcher.isDispatchNeeded(context)) dispatcher.dispatch(context, this)
    else runUnconfinedEventLoop()
}

private fun DispatchedTask<*>.runUnconfinedEventLoop() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // If an unconfined loop is already running on this thread, the task is queued on it instead of
    // nesting a second loop.
    if (eventLoop.isUnconfinedLoopActive) {
        eventLoop.dispatchUnconfined(this)
        return
    }
    eventLoop.incrementUseCount(unconfined = true)
    try {
        resume(delegate = delegate, undispatched = true)
        while (eventLoop.processUnconfinedEvent()) { /* process all pending */
        }
    } catch (e: Throwable) {
        handleFatalException(e, null)
    } finally {
        eventLoop.decrementUseCount(unconfined = true)
    }
}
