/*
 * Shows the album list backed by the gallery view model. Picking an album records it in that view
 * model before popping back, so the previous screen sees the new album through shared state. Going
 * back without a pick leaves the current selection unchanged.
 */
package com.calridor.removebg.ui.main

import albumpicker.albumScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import gallery.viewmodel.GalleryViewModel
import app.navigation.NavEvent
import app.navigation.NavigationHandler

class AlbumRoute(
    private val galleryViewModel: GalleryViewModel,
    private val navigationHandler: NavigationHandler,
) {

    @Composable
    fun renderContent(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        albumScreen(
            viewModel = galleryViewModel,
            onBack = { navigationHandler.send(NavEvent.Back()) },
            onSelectAlbum = { album ->
                galleryViewModel.selectAlbum(album)
                navigationHandler.send(NavEvent.Back())
            },
        )
    }
}
