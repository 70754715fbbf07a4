/*
 * Shows the processing screen for the projects in the shared project view model, which the photo
 * route fills before coming here. When processing finishes, it opens PostProcess and pops the back
 * stack up to and including Process. Back from post-processing then skips this screen, while back
 * from here just pops one entry.
 */
package com.calridor.removebg.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationHandler
import process.ProcessScreen
import viewmodel.ProjectViewModel

class ProcessRoute(
    private val projectViewModel: ProjectViewModel,
    private val navigationHandler: NavigationHandler,
) {

    @Composable
    fun renderContent(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        ProcessScreen(
            projects = projectViewModel.projects,
            onNextScreen = {
                navigationHandler.send(
                    NavEvent.NavigateAndPopUpTo(
                        destination = Destination.PostProcess.INSTANCE,
                        popUpTo = Destination.Process.INSTANCE,
                        inclusive = true,
                    )
                )
            },
            onBack = { navigationHandler.send(NavEvent.Back()) },
        )
    }
}
