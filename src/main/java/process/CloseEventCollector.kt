/*
 * Flow collector that calls onClose for each CloseEvent it receives and ignores every other view
 * event.
 */
package process

import kotlinx.coroutines.flow.FlowCollector

internal class CloseEventCollector(
    private val onClose: () -> Unit
) : FlowCollector<PostProcessViewModel.ViewEvent> {
    override suspend fun emit(event: PostProcessViewModel.ViewEvent) =
        handleEvent(event)

    suspend fun handleEvent(event: PostProcessViewModel.ViewEvent) {
        if (event == PostProcessViewModel.ViewEvent.CloseEvent) {
            onClose()
        }
    }

}
