/*
 * A no-argument click handler that sends a Back event to the navigation handler when the save
 * screen's back action fires.
 */
package com.calridor.removebg.ui.main

import app.navigation.NavEvent
import app.navigation.NavigationHandler

internal class SaveImageBackClick(
    private val navigationHandler: NavigationHandler,
) : Function0<Unit> {
    override fun invoke() {
        onBackFromSave()
    }

    private fun onBackFromSave() {
        navigationHandler.send(NavEvent.Back())
    }
}
