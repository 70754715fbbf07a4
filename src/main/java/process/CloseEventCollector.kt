/*
 * Flow collector that calls onClose for each CloseEvent it receives and ignores every other view
 * event.
 */
package process

import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(
    private val onClose: () -> Unit
) : FlowCollector<PostProcessViewModel.ViewEvent> {
    override suspend fun emit(state: PostProcessViewModel.ViewEvent) =
        handleState(state)

    suspend fun handleState(state: PostProcessViewModel.ViewEvent) {
        if (state == PostProcessViewModel.ViewEvent.CloseEvent) {
            onClose()
        }
    }

}
