/*
 * Renders the remove-object destination: each invocation logs a page event and composes
 * RemoveObjectScreen against the shared project view model. Adding an object sends a Home
 * navigation event through the navigation handler. Cancelling saves the remove-object project
 * instead of navigating. Both handlers are built anew on every call.
 */
package com.calridor.removebg.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import app.analytics.AnalyticsTracker
import app.navigation.NavigationHandler
import removeobject.ui.RemoveObjectScreen
import viewmodel.ProjectViewModel

internal class RemoveObjectRoute(
    private val analytics: AnalyticsTracker,
    private val projectViewModel: ProjectViewModel,
    private val navigationHandler: NavigationHandler,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        RenderRemoveObjectPage(animatedContentScope, entry, composer, changed)
    }

    private fun RenderRemoveObjectPage(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Trace begin and end are both gated on isTraceInProgress, so they stay paired. The key
        // equals the one this route is registered with in NavGraphContent.
        if (isTraceInProgress()) {
            traceEventStart(
                -504514781,
                changed,
                -1,
                "com.calridor.removebg.ui.main.MainFragment.NavGraph.<anonymous>.<anonymous> (MainFragment.kt:364)"
            )
        }
        analytics.trackEvent("Remove_Object_Page")
        composer.render { RemoveObjectScreen(
            projectViewModel = projectViewModel,
            onBackPressed = RemoveObjectBackClick(navigationHandler),
            onDoneClicked = RemoveObjectDoneClick(projectViewModel),
        ) }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
