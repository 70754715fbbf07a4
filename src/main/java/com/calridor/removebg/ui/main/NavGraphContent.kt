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
import androidx.navigation.compose.composable
import app.analytics.AnalyticsTracker
import app.flags.PaywallActivityViewModel
import kotlin.jvm.internal.Ref
import app.navigation.Destination
import app.navigation.NavigationHandler
import navigation.animatedComposable
import q.f_2
import app.ui.safeclick.ClickThrottle
import gallery.viewmodel.GalleryViewModel
import process.PostProcessViewModel
import viewmodel.ProjectViewModel

/**
 * state is a mutable boolean holder passed by reference, so a write made through one route that
 * holds it is seen by every other holder.
 */
internal class NavGraphContent(
    private val state: Ref.BooleanObject,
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
        // function's own defaults; only Editor overrides them below.
        builder.animatedComposable(
            route = Destination.Splash.route,
            content = composableLambdaInstance(
                -718253409,
                true,
                SplashComposable(
                    state = state,
                    fragment = fragment,
                    navigationHandler = navigationHandler,
                    projectViewModel = projectViewModel,
                )
            )
        )
        builder.animatedComposable(
            route = Destination.Home.route,
            content = composableLambdaInstance(
                115484808,
                true,
                HomeComposable(
                    analytics = analytics,
                    projectViewModel = projectViewModel,
                    clickThrottle = clickThrottle,
                    navigationHandler = navigationHandler,
                    galleryViewModel = galleryViewModel,
                )
            )
        )
        // Gallery and the three account destinations, Paywall, LoginLanding and Login, receive the
        // activity as activity2. Gallery also receives the fragment.
        builder.animatedComposable(
            route = Destination.Gallery.route,
            content = composableLambdaInstance(
                -867508569,
                true,
                GalleryComposable(
                    galleryViewModel = galleryViewModel,
                    navigationHandler = navigationHandler,
                    clickThrottle = clickThrottle,
                    postProcessViewModel = postProcessViewModel,
                    projectViewModel = projectViewModel,
                    fragment = fragment,
                    activity2 = activity,
                )
            )
        )
        builder.animatedComposable(
            route = Destination.Album.route,
            content = composableLambdaInstance(
                -1850501946,
                true,
                AlbumComposable(
                    galleryViewModel = galleryViewModel,
                    navigationHandler = navigationHandler,
                )
            )
        )
        builder.animatedComposable(
            route = Destination.Process.route,
            content = composableLambdaInstance(
                1461471973,
                true,
                ProcessComposable(
                    projectViewModel = projectViewModel,
                    navigationHandler = navigationHandler,
                )
            )
        )
        // RemoveBackground, RemoveObject, Download and PostProcess use route classes defined in
        // this package, and each logs its own analytics page event on every invocation.
        builder.animatedComposable(
            route = Destination.RemoveBackground.route,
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
        // SaveImageToggleClick may reset to false.
        builder.animatedComposable(
            route = Destination.Download.route,
            content = composableLambdaInstance(
                -1487508158,
                true,
                SaveImageRoute(
                    analytics = analytics,
                    projectViewModel = projectViewModel,
                    navigationHandler = navigationHandler,
                    state = state,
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
        // Prepare is the destination BatchEditBackgroundSelect opens after making the picked
        // project current.
        builder.animatedComposable(
            route = Destination.Prepare.route,
            content = composableLambdaInstance(
                841472384,
                true,
                PreviewComposable(
                    analytics = analytics,
                    projectViewModel = projectViewModel,
                    navigationHandler = navigationHandler,
                    clickThrottle = clickThrottle,
                )
            )
        )
        // This destination uses explicit slide directions instead of the defaults
        val slideDirections = f_2.a_2.a
        // Editor is the only destination passing explicit enter and exit transitions, and the only
        // one given the flags value held by this class.
        builder.animatedComposable(
            route = Destination.Editor.route,
            enter = slideDirections.d(),
            exit = slideDirections.c(),
            content = composableLambdaInstance(
                -2068504952,
                true,
                EditorComposable(
                    navigationHandler = navigationHandler,
                    paywallViewModel = paywallViewModel,
                    flags = flags,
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
                PaywallComposable(
                    paywallViewModel = paywallViewModel,
                    navigationHandler = navigationHandler,
                    activity2 = activity,
                )
            )
        )
        builder.animatedComposable(
            route = Destination.LoginLanding.route,
            content = composableLambdaInstance(
                260475590,
                true,
                LoginLandingComposable(
                    paywallViewModel = paywallViewModel,
                    navigationHandler = navigationHandler,
                    activity2 = activity,
                )
            )
        )
        builder.animatedComposable(
            route = Destination.Login.route,
            content = composableLambdaInstance(
                -722517787,
                true,
                LoginComposable(
                    paywallViewModel = paywallViewModel,
                    navigationHandler = navigationHandler,
                    activity2 = activity,
                )
            )
        )
        // ForgotPassword alone is registered with the plain composable builder instead of
        // animatedComposable, so it gets none of animatedComposable's transition settings.
        builder.composable(
            route = Destination.ForgotPassword.route,
            content = composableLambdaInstance(
                -87773606,
                true,
                ForgotPasswordComposable(
                    navigationHandler = navigationHandler,
                )
            )
        )
    }
}
