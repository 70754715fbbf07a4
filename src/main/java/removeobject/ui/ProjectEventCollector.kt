/*
 * Shows an "Image saved" dialog with a Close button each time the project view model reports a
 * completed save. All other project events are ignored.
 */
package removeobject.ui

import android.app.Activity
import viewmodel.ProjectViewModel
import ui.DialogBuilder
import kotlinx.coroutines.flow.FlowCollector

class ProjectEventCollector(
    private val context: Activity
): FlowCollector<ProjectViewModel.ProjectEvent> {
    override suspend fun emit(value: ProjectViewModel.ProjectEvent) {
        handleEvent(value)
    }

    private fun handleEvent(event: ProjectViewModel.ProjectEvent) {
        // One dialog opens for each SaveComplete emitted, so repeated saves show repeated dialogs.
        if (event == ProjectViewModel.ProjectEvent.SaveComplete) {
            DialogBuilder(context)
                .withDefaults()
                .setMessage("Image saved")
                .setPositiveButton("Close") { DismissDialogAction(it) }.show()
        }
    }
}
