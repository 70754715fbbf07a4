/*
 * Stand-in for androidx.fragment.app.FragmentManager and FragmentTransaction: add or replace
 * fragments in a container view of the hosting activity (the content frame when the id is not
 * found), or add one with no view; each fragment's onCreateView view goes into the container and
 * the fragment is brought to the activity's state. Transactions run at once (commit and commitNow
 * alike).
 */
package androidx.fragment.app

import android.view.LayoutInflater
import android.view.ViewGroup

class FragmentManager internal constructor(private val activity: FragmentActivity) {
    private val added = ArrayList<Fragment>()
    private var hostState = Fragment.INITIALIZING

    val fragments: List<Fragment> get() = added.toList()

    fun beginTransaction() = FragmentTransaction(this)

    fun findFragmentById(id: Int): Fragment? = added.lastOrNull { it.containerId == id }

    fun findFragmentByTag(tag: String?): Fragment? = added.lastOrNull { it.tag == tag }

    internal fun moveTo(state: Int) {
        hostState = state
        added.toList().forEach { it.moveTo(state) }
    }

    internal fun add(containerId: Int, fragment: Fragment, tag: String?) {
        fragment.host = activity
        fragment.containerId = containerId
        fragment.tag = tag
        added.add(fragment)
        fragment.moveTo(hostState)
    }

    internal fun remove(fragment: Fragment) {
        fragment.moveTo(Fragment.INITIALIZING)
        added.remove(fragment)
    }

    internal fun container(id: Int): ViewGroup =
        activity.findViewById<ViewGroup>(id) ?: activity.findViewById<ViewGroup>(android.R.id.content)!!

    internal fun inflater(): LayoutInflater = LayoutInflater.from(activity)
}

class FragmentTransaction internal constructor(private val manager: FragmentManager) {
    private val ops = ArrayList<() -> Unit>()

    @JvmOverloads
    fun add(containerViewId: Int, fragment: Fragment, tag: String? = null) = apply {
        ops.add { manager.add(containerViewId, fragment, tag) }
    }

    /** A fragment with no view (a headless one, as Play services adds for its lifecycle callbacks). */
    fun add(fragment: Fragment, tag: String?) = add(0, fragment, tag)

    @JvmOverloads
    fun replace(containerViewId: Int, fragment: Fragment, tag: String? = null) = apply {
        ops.add {
            manager.fragments.filter { it.containerId == containerViewId }.forEach { manager.remove(it) }
            manager.add(containerViewId, fragment, tag)
        }
    }

    fun remove(fragment: Fragment) = apply { ops.add { manager.remove(fragment) } }

    fun commit(): Int { commitNow(); return 0 }

    fun commitAllowingStateLoss(): Int = commit()

    fun commitNow() {
        ops.forEach { it() }
        ops.clear()
    }
}
