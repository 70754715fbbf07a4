/*
 * Chosen-image step of batch edit: the project is made current on the project view model before
 * navigating to Prepare, so that project is already set when the navigation event is sent.
 */
package com.calridor.removebg.ui.main

import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationHandler
import app.project.Project
import viewmodel.ProjectViewModel

internal class BatchEditBackgroundSelect(
    private val projectViewModel: ProjectViewModel,
    private val project: Project,
    private val navigationHandler: NavigationHandler,
) : Function0<Unit> {
    override fun invoke() {
        onBackgroundSelected()
    }

    private fun onBackgroundSelected() {
        projectViewModel.currentProject = project
        navigationHandler.send(NavEvent.Navigate(Destination.Prepare.INSTANCE))
    }
}
