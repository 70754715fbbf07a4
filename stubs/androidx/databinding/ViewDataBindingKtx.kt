/*
 * Stand-in for androidx.databinding.ViewDataBindingKtx (databinding-ktx): lets a generated binding
 * observe a StateFlow (or any Flow) in a layout expression. Each new value is reported to the binding
 * as a change of that local field, on the main thread, for as long as the flow stays registered.
 */
package androidx.databinding

import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object ViewDataBindingKtx {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val registrations = WeakHashMap<ViewDataBinding, MutableMap<Int, Pair<Flow<*>, Job>>>()

    @JvmStatic
    fun updateStateFlowRegistration(viewDataBinding: ViewDataBinding, localFieldId: Int, observable: Flow<*>?): Boolean {
        val fields = registrations.getOrPut(viewDataBinding) { mutableMapOf() }
        val current = fields[localFieldId]
        if (current?.first === observable) return false
        current?.second?.cancel()
        fields.remove(localFieldId)
        if (observable == null) return current != null
        fields[localFieldId] = observable to scope.launch {
            observable.collect { viewDataBinding.handleFieldChange(localFieldId, observable, 0) }
        }
        return true
    }
}
