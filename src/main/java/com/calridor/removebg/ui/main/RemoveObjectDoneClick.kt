/*
 * A no-argument click handler whose only effect is asking the project view model to save the
 * remove-object project.
 */
package com.calridor.removebg.ui.main

import viewmodel.ProjectViewModel

internal class RemoveObjectDoneClick(
    private val projectViewModel: ProjectViewModel
) : Function0<Unit> {
    override fun invoke() {
        onRemoveObjectDone()
    }

    private fun onRemoveObjectDone() {
        projectViewModel.saveRemoveObjProject()
    }
}
