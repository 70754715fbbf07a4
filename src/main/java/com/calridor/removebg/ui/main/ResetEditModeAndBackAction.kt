/*
 * Action that goes back one step, first switching the gallery's edit mode from BACKGROUND_IMAGE to
 * REMOVE_BG.
 */
package com.calridor.removebg.ui.main

import gallery.EditMode
import gallery.viewmodel.GalleryViewModel
import app.navigation.NavEvent
import app.navigation.NavigationHandler

class ResetEditModeAndBackAction(
    private val galleryViewModel: GalleryViewModel,
    private val navigationHandler: NavigationHandler,
) : () -> Unit {

    override fun invoke() {
        if (galleryViewModel.editMode == EditMode.BACKGROUND_IMAGE) {
            // reset edit mode only when it is BACKGROUND_IMAGE; any other mode is kept
            galleryViewModel.editMode = EditMode.REMOVE_BG
        }
        // Back is sent after the mode check, so the mode is already updated when the event is
        // dispatched.
        navigationHandler.send(NavEvent.Back())
    }
}
