/*
 * Forwards remove-object UI events from the view model's flow to the hosted RemoveObjectView. A
 * finished removal replaces the view's image, and a status event updates its removal status; other
 * event types are ignored.
 */
package removeobject.ui

import com.calridor.remove_obj.ui.RemoveObjectView
import removeobj.viewmodel.RemoveObjectViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class RemoveObjectEventCollector(
    private val renderView: Ref.ObjectRef<RemoveObjectView>

): FlowCollector<RemoveObjectViewModel.UiEvent> {
    override suspend fun emit(value: RemoveObjectViewModel.UiEvent) {
        handleEvent(value)
    }

    fun handleEvent(event: RemoveObjectViewModel.UiEvent) {
        if (event is RemoveObjectViewModel.UiEvent.RemoveObjDone) {
            // The Ref is read when each event arrives, so the factory must already have stored the
            // view.
            renderView.element.setImage(event.image)
        } else if (event is RemoveObjectViewModel.UiEvent.Status) {
            renderView.element.setRemoveStatus(event.removeObjStatus)
        }
    }
}
