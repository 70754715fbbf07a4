/*
 * Shows the processing screen for the projects in the shared project view model, which the photo
 * route fills before coming here. When processing finishes, it opens PostProcess and pops the back
 * stack up to and including Process. Back from post-processing then skips this screen, while back
 * from here just pops one entry.
 */
package com.calridor.removebg.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationHandler
import process.ProcessScreen
import viewmodel.ProjectViewModel

class ProcessRoute(
    private val projectViewModel: ProjectViewModel,
    private val navigationHandler: NavigationHandler,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) = p3.render { renderContent(p1, p2) }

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
                        Destination.PostProcess.INSTANCE,
                        Destination.Process.INSTANCE,
                        true,
                    )
                )
            },
            onBackPressed = { navigationHandler.send(NavEvent.Back()) },
        )
    }
}
