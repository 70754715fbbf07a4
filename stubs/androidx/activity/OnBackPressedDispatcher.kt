/*
 * Stand-in for androidx.activity.OnBackPressedDispatcher and OnBackPressedCallback: the last added
 * enabled callback handles a back press; with none enabled the fallback (finishing) runs.
 */
package androidx.activity

class OnBackPressedDispatcher(private val fallbackOnBackPressed: Runnable? = null) {
    private val callbacks = ArrayList<OnBackPressedCallback>()

    /**
     * Unlike androidx.activity, this stub has no addCallback(LifecycleOwner, callback) overload,
     * so a callback is never tied to a lifecycle.
     */
    fun addCallback(onBackPressedCallback: OnBackPressedCallback) {
        callbacks.remove(onBackPressedCallback)
        callbacks.add(onBackPressedCallback)
        onBackPressedCallback.dispatcher = this
    }

    internal fun remove(callback: OnBackPressedCallback) {
        callbacks.remove(callback)
    }

    fun hasEnabledCallbacks(): Boolean = callbacks.any { it.isEnabled }

    fun onBackPressed() {
        val callback = callbacks.lastOrNull { it.isEnabled }
        if (callback != null) callback.handleOnBackPressed() else fallbackOnBackPressed?.run()
    }
}

abstract class OnBackPressedCallback(enabled: Boolean) {
    var isEnabled: Boolean = enabled
    internal var dispatcher: OnBackPressedDispatcher? = null

    abstract fun handleOnBackPressed()

    fun remove() {
        dispatcher?.remove(this)
        dispatcher = null
    }
}
