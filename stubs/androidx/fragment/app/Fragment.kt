/*
 * Stand-in for androidx.fragment.app.Fragment: hosted by a FragmentActivity through its
 * FragmentManager; it owns a Lifecycle that follows the activity and its onCreateView view is put
 * into the container.
 */
package androidx.fragment.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Steps through the lifecycle one state at a time, but every callback here gets a null saved-state
 * Bundle, so nothing is restored; isAdded stays false until the fragment moves past INITIALIZING,
 * unlike AndroidX, where it is true once added.
 */
open class Fragment : LifecycleOwner {
    internal var host: FragmentActivity? = null
    internal var containerId = 0
    internal var state = INITIALIZING
    private val lifecycleRegistry = LifecycleRegistry.createUnsafe(this)

    var tag: String? = null
        internal set
    var view: View? = null
        private set
    var arguments: Bundle? = null

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    val activity: FragmentActivity? get() = host
    val context: Context? get() = host

    fun requireActivity(): FragmentActivity = checkNotNull(host) { "Fragment $this not attached to an activity." }
    fun requireContext(): Context = requireActivity()
    fun requireView(): View = checkNotNull(view) { "Fragment $this did not return a View from onCreateView()" }
    val isAdded: Boolean get() = host != null && state > INITIALIZING

    open fun onAttach(context: Context) {}
    open fun onCreate(savedInstanceState: Bundle?) {}
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null
    open fun onViewCreated(view: View, savedInstanceState: Bundle?) {}
    open fun onStart() {}
    open fun onResume() {}
    open fun onPause() {}
    open fun onStop() {}
    open fun onDestroyView() {}
    open fun onDestroy() {}
    open fun onDetach() {}

    internal fun moveTo(target: Int) {
        val manager = host?.supportFragmentManager ?: return
        while (state < target) {
            when (++state) {
                CREATED -> {
                    onAttach(host!!)
                    onCreate(null)
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                    // A container id with no matching view falls back to the content frame here,
                    // where AndroidX throws an IllegalArgumentException.
                    val container = manager.container(containerId)
                    view = onCreateView(manager.inflater(), container, null)?.also {
                        container.addView(it)
                        onViewCreated(it, null)
                    }
                }
                STARTED -> { onStart(); lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START) }
                RESUMED -> { onResume(); lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME) }
            }
        }
        while (state > target) {
            when (state--) {
                RESUMED -> { lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE); onPause() }
                STARTED -> { lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP); onStop() }
                CREATED -> {
                    view?.let { (it.parent as? ViewGroup)?.removeView(it); onDestroyView() }
                    view = null
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    onDestroy()
                    onDetach()
                    host = null
                }
            }
        }
    }

    internal companion object {
        const val INITIALIZING = 0
        const val CREATED = 1
        const val STARTED = 2
        const val RESUMED = 3
    }
}
