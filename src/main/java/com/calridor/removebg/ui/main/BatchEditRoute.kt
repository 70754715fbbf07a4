/*
 * Renders the post-process destination: each invocation logs a page event and composes
 * PostProcessScreen over the project list from the project view model. Its four callbacks are
 * built fresh on each call. Back clears the preset and goes up; save logs the preset, then goes to
 * Download. Picking a project makes it current and opens Prepare, and picking a background
 * switches the gallery to background-image mode and opens Gallery. The three callbacks other than
 * back run their navigation through the same click throttle.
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
import app.ui.safeclick.ClickThrottle
import gallery.viewmodel.GalleryViewModel
import process.PostProcessScreen
import process.PostProcessViewModel
import viewmodel.ProjectViewModel

internal class BatchEditRoute(
    private val analytics: AnalyticsTracker,
    private val postProcessViewModel: PostProcessViewModel,
    private val projectViewModel: ProjectViewModel,
    private val navigationHandler: NavigationHandler,
    private val clickThrottle: ClickThrottle,
    private val galleryViewModel: GalleryViewModel,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        RenderBatchEditPage(animatedContentScope, entry, composer, changed)
    }

    private fun RenderBatchEditPage(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The trace key matches this route's PostProcess registration in NavGraphContent; begin
        // and end are gated alike so they stay paired.
        if (isTraceInProgress()) {
            traceEventStart(
                1824465761,
                changed,
                -1,
                "com.calridor.removebg.ui.main.MainFragment.NavGraph.<anonymous>.<anonymous> (MainFragment.kt:414)"
            )
        }
        analytics.trackEvent("Batch_Edit_Page")
        composer.render { PostProcessScreen(
            viewModel = postProcessViewModel,
            projects = projectViewModel.projects,
            onBack = BatchEditBackClick(postProcessViewModel, navigationHandler),
            onSave = BatchEditSaveClick(postProcessViewModel, analytics, clickThrottle, navigationHandler),
            onPickImage = BatchEditPickImage(clickThrottle, projectViewModel, navigationHandler),
            onPickBackgroundImage = BatchEditBackgroundPicker(clickThrottle, galleryViewModel, navigationHandler),
        ) }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
