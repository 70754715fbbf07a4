/*
 * Renders the remove-background destination. When the navigation host invokes this four-argument
 * function with the animation scope, back stack entry, composer and change bits, it logs a page
 * event and composes EditorScreen with the shared project view model. The back callback and the
 * ad-then-back callback are built fresh on each call from the navigation handler and click
 * throttle held as fields.
 */
package com.calridor.removebg.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import app.analytics.AnalyticsTracker
import app.editor.EditorScreenKt
import app.navigation.NavigationHandler
import app.ui.safeclick.ClickThrottle
import viewmodel.ProjectViewModel

internal class RemoveBackgroundRoute(
    private val analytics: AnalyticsTracker,
    private val projectViewModel: ProjectViewModel,
    private val navigationHandler: NavigationHandler,
    private val clickThrottle: ClickThrottle,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        RenderRemoveBackgroundPage(animatedContentScope, entry, composer, changed)
    }

    private fun RenderRemoveBackgroundPage(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The trace section opens only while tracing is active and is closed by the matching check
        // at the end. Its key is the same number NavGraphContent passes to
        // composableLambdaInstance for this route.
        if (isTraceInProgress()) {
            traceEventStart(
                478478596,
                changed,
                -1,
                "com.calridor.removebg.ui.main.MainFragment.NavGraph.<anonymous>.<anonymous> (MainFragment.kt:345)"
            )
        }
        analytics.trackEvent("Remove_Background_Page")
        EditorScreenKt.EditorScreen(
            projectViewModel,
            GoBackAction(navigationHandler),
            ThrottledGoBackAction(clickThrottle, navigationHandler),
            composer,
            8,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
