/*
 * No-argument action that sends a single Navigate event to the Album destination on the given
 * handler each time it is invoked.
 */
package com.calridor.removebg.ui.main

import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationHandler

class NavigateToAlbumAction(
    private val navigationHandler: NavigationHandler,
) : () -> Unit {

    override fun invoke() {
        return navigationHandler.send(NavEvent.Navigate(Destination.Album.INSTANCE))
    }
}
