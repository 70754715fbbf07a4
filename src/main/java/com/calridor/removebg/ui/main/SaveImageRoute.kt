/*
 * Renders the Download destination: each invocation logs a save-page event and composes
 * SaveButtonEntry with the shared project view model. The back callback sends a plain Back event.
 * The home callback reads, and may clear, the shared boolean cell that this route only passes
 * through, and on its other path it clears the post-process preset.
 */
package com.calridor.removebg.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import app.analytics.AnalyticsTracker
import download.SaveButtonEntry
import kotlin.jvm.internal.Ref
import app.navigation.NavigationHandler
import process.PostProcessViewModel
import viewmodel.ProjectViewModel

internal class SaveImageRoute(
    private val analytics: AnalyticsTracker,
    private val projectViewModel: ProjectViewModel,
    private val navigationHandler: NavigationHandler,
    private val sharedImagesOpened: Ref.BooleanRef,
    private val postProcessViewModel: PostProcessViewModel,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        RenderSaveImagePage(animatedContentScope, entry, composer, changed)
    }

    private fun RenderSaveImagePage(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Tracing brackets the composition only while it is active; the key equals the one
        // NavGraphContent registers for Download.
        if (isTraceInProgress()) {
            traceEventStart(
                -1487508158,
                changed,
                -1,
                "com.calridor.removebg.ui.main.MainFragment.NavGraph.<anonymous>.<anonymous> (MainFragment.kt:382)"
            )
        }
        analytics.trackEvent("Save_Image_Page")
        // A new SaveImageHomeClick is made on each invocation, but every one holds the same Ref
        // cell, so a flag cleared by one click stays cleared for later ones.
        composer.render { SaveButtonEntry(
            projectViewModel = projectViewModel,
            onNavigateBack = SaveImageBackClick(navigationHandler),
            onNavigateHome = SaveImageHomeClick(sharedImagesOpened, navigationHandler, postProcessViewModel),
        ) }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
