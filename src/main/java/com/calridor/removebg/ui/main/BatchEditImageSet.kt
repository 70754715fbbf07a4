/*
 * Puts the gallery view model into BACKGROUND_IMAGE edit mode and then navigates to Gallery, so
 * the mode is set before the navigation event is sent. BatchEditBackgroundPicker calls it inside
 * the click throttle.
 */
package com.calridor.removebg.ui.main

import app.navigation.NavEvent
import app.navigation.NavigationHandler
import gallery.EditMode
import gallery.viewmodel.GalleryViewModel
import app.navigation.Destination

internal class BatchEditImageSet(
    private val galleryViewModel: GalleryViewModel,
    private val navigationHandler: NavigationHandler,
) : Function0<Unit> {
    override fun invoke() {
        onBackgroundImageSet()
    }

    private fun onBackgroundImageSet() {
        galleryViewModel.editMode = EditMode.BACKGROUND_IMAGE
        navigationHandler.send(NavEvent.Navigate(Destination.Gallery.INSTANCE))
    }
}
