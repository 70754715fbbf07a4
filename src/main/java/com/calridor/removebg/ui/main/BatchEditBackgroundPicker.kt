/*
 * A no-argument handler for picking a background image in batch edit. It runs BatchEditImageSet
 * only through the click throttle, so the mode change and the gallery navigation happen together
 * or not at all.
 */
package com.calridor.removebg.ui.main

import app.navigation.NavigationHandler
import app.ui.safeclick.ClickThrottle
import gallery.viewmodel.GalleryViewModel

internal class BatchEditBackgroundPicker(
    private val clickThrottle: ClickThrottle,
    private val galleryViewModel: GalleryViewModel,
    private val navigationHandler: NavigationHandler,
) : Function0<Unit> {
    override fun invoke() {
        onPickBackgroundImage()
    }

    private fun onPickBackgroundImage() {
        clickThrottle.invokeThrottled {
            BatchEditImageSet(galleryViewModel, navigationHandler)()
        }
    }
}
