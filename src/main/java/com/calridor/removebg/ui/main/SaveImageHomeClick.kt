/*
 * Handles the save screen's home action, choosing between two navigations by a boolean cell shared
 * with other destinations.
 */
package com.calridor.removebg.ui.main

import kotlin.jvm.internal.Ref
import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationHandler
import process.PostProcessViewModel

internal class SaveImageHomeClick(
    private val sharedImagesOpened: Ref.BooleanRef,
    private val navigationHandler: NavigationHandler,
    private val viewModel: PostProcessViewModel,
) : Function0<Unit> {
    override fun invoke() {
        onHomeFromSave()
    }

    private fun onHomeFromSave() {
        // The flag is one-shot: when true it is cleared before navigating Home with popUpTo set to
        // Download. A second click therefore finds it false and instead clears the selected preset
        // and goes single-top to Home.
        if (sharedImagesOpened.element) {
            sharedImagesOpened.element = false
            navigationHandler.send(
                NavEvent.NavigatePopUpTo(
                    Destination.Home.INSTANCE,
                    Destination.Download.INSTANCE
                )
            )
        } else {
            viewModel.clearSelectedPreset()
            navigationHandler.send(
                NavEvent.NavigateSingleTop(
                    Destination.Home.INSTANCE,
                    false
                )
            )
        }
    }
}
