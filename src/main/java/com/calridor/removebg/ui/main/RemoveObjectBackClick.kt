/*
 * A no-argument click handler that asks the navigation handler for a single-top move to Home, with
 * inclusive set to false.
 */
package com.calridor.removebg.ui.main

import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationHandler

internal class RemoveObjectBackClick(
    private val navigationHandler: NavigationHandler,
) : Function0<Unit> {
    override fun invoke() {
        onBackFromRemoveObject()
    }

    private fun onBackFromRemoveObject() {
        navigationHandler.send(
            NavEvent.NavigateSingleTop(
                Destination.Home.INSTANCE,
                false
            )
        )
    }
}
