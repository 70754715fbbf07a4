/*
 * Builds the home screen as a navigation destination, logs a page-view event and wires its three
 * actions to settings or the gallery. The gallery actions first configure the shared
 * GalleryViewModel and then navigate, so Gallery reads the mode and selection set here.
 */
package com.calridor.removebg.ui.main

import app.analytics.AnalyticsTracker
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import gallery.EditMode
import gallery.viewmodel.GalleryViewModel
import app.home.HomeScreen
import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationHandler
import androidx.compose.animation.AnimatedContentScope
import app.ui.safeclick.ClickThrottle
import viewmodel.ProjectViewModel

class HomeDestination(
    private val analytics: AnalyticsTracker,
    private val projectViewModel: ProjectViewModel,
    private val clickThrottle: ClickThrottle,
    private val navigationHandler: NavigationHandler,
    private val galleryViewModel: GalleryViewModel,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        // This runs on every invoke, not only on the first visit, so each repeated invocation logs
        // Home_Page again.
        analytics.trackEvent("Home_Page")
        return p3.render { HomeScreen(
            projectViewModel = projectViewModel,
            onSetting = {
                clickThrottle.invokeThrottled {
                    navigationHandler.send(NavEvent.Navigate(Destination.Setting.INSTANCE))
                }
            },
            onSelectPhoto = {
                clickThrottle.invokeThrottled {
                    analytics.trackEvent("Start_CTA")
                    // The mode is set and the selection cleared before Navigate is sent, so both
                    // are in place when the Gallery event goes out.
                    galleryViewModel.editMode = EditMode.REMOVE_BG
                    galleryViewModel.resetSelectedAlbum()
                    navigationHandler.send(NavEvent.Navigate(Destination.Gallery.INSTANCE))
                }
            },
            onRemoveObject = {
                clickThrottle.invokeThrottled {
                    // Same order as the remove-background path, but with REMOVE_OBJ and without
                    // the Start_CTA event.
                    galleryViewModel.editMode = EditMode.REMOVE_OBJ
                    galleryViewModel.resetSelectedAlbum()
                    navigationHandler.send(NavEvent.Navigate(Destination.Gallery.INSTANCE))
                }
            },
        ) }
    }
}
