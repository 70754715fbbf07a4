/*
 * Builds the app's navigation graph. Invoked with a NavGraphBuilder, it registers one destination
 * per route, wrapping each route object in composableLambdaInstance with a fixed key and tracking
 * enabled. Every destination gets the same navigation handler, project view model, click throttle,
 * analytics and other view models held as fields. State set on one screen, such as the current
 * project, the selected preset or the gallery edit mode, therefore lives in the same objects the
 * next screen reads. The Ref boolean cell is handed to both the Splash and Download routes, which
 * is how those two share a flag.
 */
package com.calridor.removebg.ui.main

import androidx.activity.ComponentActivity
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavGraphBuilder
import app.analytics.AnalyticsTracker
import app.flags.PaywallActivityViewModel
import kotlin.jvm.internal.Ref
import app.navigation.Destination
import app.navigation.NavigationHandler
import app.navigation.animatedComposable
import app.ui.safeclick.ClickThrottle
import gallery.viewmodel.GalleryViewModel
import process.PostProcessViewModel
import viewmodel.ProjectViewModel

/**
 * sharedImagesOpened is a mutable boolean holder passed by reference, so a write made through one route that
 * holds it is seen by every other holder.
 */
internal class NavGraphContent(
    private val sharedImagesOpened: Ref.BooleanRef,
    private val fragment: MainFragment,
    private val navigationHandler: NavigationHandler,
    private val projectViewModel: ProjectViewModel,
    private val analytics: AnalyticsTracker,
    private val clickThrottle: ClickThrottle,
    private val galleryViewModel: GalleryViewModel,
    private val postProcessViewModel: PostProcessViewModel,
    private val activity: ComponentActivity,
    private val paywallViewModel: PaywallActivityViewModel,
    private val flags: Int,
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(
        builder: NavGraphBuilder,
    ) {
        BuildNavGraph(builder)
    }

    /**
     * Every composableLambdaInstance call passes true as its tracking flag and uses a distinct
     * key. The keys for RemoveBackground, RemoveObject, Download and PostProcess are the same
     * numbers those route classes pass to traceEventStart, so keep them in step when editing.
     */
    private fun BuildNavGraph(
        builder: NavGraphBuilder,
    ) {
        // Calls to animatedComposable without enter or exit arguments leave transitions to that
        // function's own defaults.
        builder.animatedComposable(
            route = Destination.Home.route,
            content = composableLambdaInstance(
                115484808,
                true,
                HomeDestination(
                    analytics = analytics,
                    projectViewModel = projectViewModel,
                    clickThrottle = clickThrottle,
                    navigationHandler = navigationHandler,
                    galleryViewModel = galleryViewModel,
                )
            )
        )
        // Gallery receives the activity and the fragment as well.
        builder.animatedComposable(
            route = Destination.Gallery.route,
            content = {
                PhotoRoute(
                    galleryViewModel = galleryViewModel,
                    navigationHandler = navigationHandler,
                    clickThrottle = clickThrottle,
                    postProcessViewModel = postProcessViewModel,
                    projectViewModel = projectViewModel,
                    fragment = fragment,
                    activity = activity,
                ).renderContent(this, it)
            }
        )
        builder.animatedComposable(
            route = Destination.Album.route,
            content = {
                AlbumRoute(
                    galleryViewModel = galleryViewModel,
                    navigationHandler = navigationHandler,
                ).renderContent(this, it)
            }
        )
        builder.animatedComposable(
            route = Destination.Process.route,
            content = composableLambdaInstance(
                1461471973,
                true,
                ProcessRoute(
                    projectViewModel = projectViewModel,
                    navigationHandler = navigationHandler,
                )
            )
        )
        // RemoveBackground, RemoveObject, Download and PostProcess use route classes defined in
        // this package, and each logs its own analytics page event on every invocation.
        // RemoveBackground is the manual cut-out editor, the Editor destination that the preview
        // pager opens.
        builder.animatedComposable(
            route = Destination.Editor.route,
            content = composableLambdaInstance(
                478478596,
                true,
                RemoveBackgroundRoute(
                    analytics = analytics,
                    projectViewModel = projectViewModel,
                    navigationHandler = navigationHandler,
                    clickThrottle = clickThrottle,
                )
            )
        )
        builder.animatedComposable(
            route = Destination.RemoveObject.route,
            content = composableLambdaInstance(
                -504514781,
                true,
                RemoveObjectRoute(
                    analytics = analytics,
                    projectViewModel = projectViewModel,
                    navigationHandler = navigationHandler,
                )
            )
        )
        // Download is the only route besides Splash that receives the shared boolean cell, which
        // SaveImageHomeClick may reset to false.
        builder.animatedComposable(
            route = Destination.Download.route,
            content = composableLambdaInstance(
                -1487508158,
                true,
                SaveImageRoute(
                    analytics = analytics,
                    projectViewModel = projectViewModel,
                    navigationHandler = navigationHandler,
                    sharedImagesOpened = sharedImagesOpened,
                    postProcessViewModel = postProcessViewModel,
                )
            )
        )
        // PostProcess gets the gallery view model as well as the post-process one, because its
        // background picker switches the gallery into background-image mode.
        builder.animatedComposable(
            route = Destination.PostProcess.route,
            content = composableLambdaInstance(
                1824465761,
                true,
                BatchEditRoute(
                    analytics = analytics,
                    postProcessViewModel = postProcessViewModel,
                    projectViewModel = projectViewModel,
                    navigationHandler = navigationHandler,
                    clickThrottle = clickThrottle,
                    galleryViewModel = galleryViewModel,
                )
            )
        )
        // Paywall, LoginLanding and Login share one paywall view model with Editor, so whatever
        // state one of them sets on it is the same object the others read.
        builder.animatedComposable(
            route = Destination.Paywall.route,
            content = composableLambdaInstance(
                1243468967,
                true,
                PaywallDestination(
                    viewModel = paywallViewModel,
                    navigationHandler = navigationHandler,
                    activity = activity,
                )
            )
        )
        builder.animatedComposable(
            route = Destination.LoginLanding.route,
            content = composableLambdaInstance(
                260475590,
                true,
                LoginLandingDestination(
                    viewModel = paywallViewModel,
                    navigationHandler = navigationHandler,
                    activity = activity,
                )
            )
        )
        builder.animatedComposable(
            route = Destination.Login.route,
            content = composableLambdaInstance(
                -722517787,
                true,
                LoginDestination(
                    viewModel = paywallViewModel,
                    navigationHandler = navigationHandler,
                    activity = activity,
                )
            )
        )
        builder.animatedComposable(
            route = Destination.ForgotPassword.route,
            content = composableLambdaInstance(
                -87773606,
                true,
                ForgotPasswordDestination(
                    navigationHandler = navigationHandler,
                )
            )
        )
    }
}
