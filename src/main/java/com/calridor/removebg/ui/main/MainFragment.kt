/*
 * Hosts the app's Compose navigation inside a fragment whose view is a single ComposeView that
 * draws MainGraph within AppTheme. MainGraph owns the nav controller and a navigation handler, and
 * NavGraph declares the routes of NavGraphContent and its own Splash, Preview and Setting routes. Screens never touch the controller
 * directly: they send NavEvents to the handler, and a coroutine collects them and applies them to
 * the controller. Before the graph is built, handleIncomingIntent fills sharedPhotos from the
 * activity's share intent, and that list, with a flag, is handed to SplashScreen.
 */
package com.calridor.removebg.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calridor.removebg.ui.MainActivity
import app.flags.PaywallActivityViewModel
import gallery.viewmodel.GalleryViewModel
import java.util.ArrayList
import loader.UriLoader
import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationHandler
import app.navigation.NavEventHandler
import app.navigation.animatedComposable
import app.navigation.initEventHandler
import app.photo.model.Photo
import process.PostProcessViewModel
import process.PreviewScreen
import app.project.Project
import app.ui.safeclick.ClickThrottle
import app.ui.safeclick.createThrottle
import kotlin.jvm.internal.Ref
import app.settings.SettingScreen
import app.splash.SplashScreen
import theme.AppTheme
import viewmodel.ProjectViewModel

class MainFragment : Fragment() {
    /**
     * Filled only by handleIncomingIntent; SplashScreen receives this same list object.
     */
    private var sharedPhotos: ArrayList<Photo> = arrayListOf()

    @Composable
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    internal fun MainGraph() {
        // These are remembered, so one controller, handler and scaffold state survive
        // recomposition.
        val navController = rememberNavController()
        val handler = initEventHandler()
        val scaffoldState = rememberScaffoldState()

        // Forwards navigation events from the handler to the nav controller
        LaunchedEffect("Navigation Event Handler") {
            handler.events.collect { event -> NavEventHandler.handleNavEvent(navController, event) }
        }
        // The content lambda ignores the padding value, which is why the lint warning is
        // suppressed.
        Scaffold(modifier = Modifier.fillMaxSize(), scaffoldState = scaffoldState) {
            NavGraph(navController = navController, eventHandler = handler)
        }
    }

    @Composable
    fun NavGraph(navController: NavHostController, eventHandler: NavigationHandler) {
        val startDestination = Destination.Splash.route
        // Assumes the composition's context is a ComponentActivity; the four view models below use
        // it as their owner, so they are shared activity-wide rather than per destination.
        val activity = LocalContext.current as ComponentActivity
        val hasSharedImage = remember { handleIncomingIntent(activity) }
        val galleryVM: GalleryViewModel = hiltViewModel(activity)
        val projectViewModel: ProjectViewModel = hiltViewModel(activity)
        val processViewModel: PostProcessViewModel = hiltViewModel(activity)
        val flagsPaywallViewModel: PaywallActivityViewModel = hiltViewModel(activity)
        // Analytics come from the fragment's host activity, which must be a MainActivity.
        val analyticsTracker = (this@MainFragment.activity as MainActivity).getAnalytics()

        // Keyed on Unit, so these loads start once when NavGraph enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            galleryVM.reloadAll()
            processViewModel.loadData()
        }

        // A single throttle instance is kept across recompositions so that rapid repeated taps are
        // filtered.
        val clickThrottle = remember { ClickThrottle.Default.createThrottle() }
        // The boolean cell shared by the Splash and Download routes: true once Splash opened
        // Process from shared images, so that leaving the save screen goes Home.
        val sharedImagesOpened = remember { Ref.BooleanRef() }

        NavHost(
            navController = navController,
            startDestination = startDestination
        ) {
            // The full graph first, then MainFragment's own Splash, Prepare and Setting routes.
            NavGraphContent(
                sharedImagesOpened, this@MainFragment, eventHandler, projectViewModel, analyticsTracker,
                clickThrottle, galleryVM, processViewModel, activity, flagsPaywallViewModel, 0
            ).invoke(this)
            animatedComposable(Destination.Splash.route) {
                SplashScreen(
                    {
                        // Both SplashScreen callbacks pop Splash while navigating, so pressing
                        // back does not return to it.
                        eventHandler.send(
                            NavEvent.NavigateAndPopUpTo(Destination.Home.INSTANCE, Destination.Splash.INSTANCE, true)
                        )
                    },
                    { projects: List<Project> ->
                        FirebaseCrashlytics.getInstance().log("SplashScreen::onProcessScreen")
                        // Projects are stored before navigating so that Process reads them from
                        // the shared ProjectViewModel.
                        projectViewModel.updateProjects(projects)
                        sharedImagesOpened.element = true
                        eventHandler.send(
                            NavEvent.NavigateAndPopUpTo(Destination.Process.INSTANCE, Destination.Splash.INSTANCE, true)
                        )
                    },
                    !hasSharedImage,
                    sharedPhotos
                )
            }
            animatedComposable(Destination.Prepare.route) {
                // Called in the composable body, so the event is logged each time this destination
                // composes.
                analyticsTracker.trackEvent("Preview_Page")
                PreviewScreen(
                    projectViewModel,
                    { eventHandler.send(NavEvent.Back()) },
                    {
                        analyticsTracker.trackEvent("Manual_Edit_CTA")
                        // Only the navigation is throttled; the analytics event above fires on
                        // every tap.
                        clickThrottle.invokeThrottled {
                            eventHandler.send(NavEvent.Navigate(Destination.Editor.INSTANCE))
                        }
                    }
                )
            }
            animatedComposable(Destination.Setting.route) {
                SettingScreen(eventHandler, flagsPaywallViewModel)
            }
        }
    }

    /**
     * Reads the hosting activity's launch intent and returns whether it carried shared images.
     */
    private fun handleIncomingIntent(activity: ComponentActivity): Boolean {
        val intent = activity.intent
        return when (intent.action) {
            Intent.ACTION_SEND -> {
                // Only the first clip item is used; without clip data or a URI nothing is loaded
                // and false is returned.
                val uri = intent.clipData?.getItemAt(0)?.uri ?: return false
                sharedPhotos.addAll(UriLoader.load(uri, activity))
                true
            }
            Intent.ACTION_SEND_MULTIPLE -> {
                val uris = ArrayList<Uri>()
                val limit = intent.clipData?.itemCount!!
                // At most 10 shared images are taken
                for (i in 0 until limit) {
                    // With 14 shared items, indexes 0 to 9 are added and the loop stops at i = 10;
                    // items without a URI are skipped, so fewer than ten may be loaded while true
                    // is still returned.
                    if (i + 1 > 10) break
                    intent.clipData?.getItemAt(i)?.uri?.let { uris.add(it) }
                }
                sharedPhotos.addAll(UriLoader.loadAll(uris, activity))
                true
            }
            else -> {
                // Any other action, such as a normal launch, leaves sharedPhotos untouched.
                false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply { setContent { AppTheme { MainGraph() } } }
}
