/*
 * A one-argument click handler that receives the tapped project. It wraps
 * BatchEditBackgroundSelect in the click throttle, so setting the current project and navigating
 * to Prepare happen together, and only when the throttle runs the block.
 */
package com.calridor.removebg.ui.main

import app.navigation.NavigationHandler
import app.ui.safeclick.ClickThrottle
import app.project.Project
import viewmodel.ProjectViewModel

internal class BatchEditPickImage(
    private val clickThrottle: ClickThrottle,
    private val projectViewModel: ProjectViewModel,
    private val navigationHandler: NavigationHandler,
) : Function1<Project, Unit> {
    override fun invoke(project: Project) {
        onImageChosen(project)
    }

    private fun onImageChosen(project: Project) {
        clickThrottle.invokeThrottled {
            BatchEditBackgroundSelect(projectViewModel, project, navigationHandler)()
        }
    }
}
