/*
 * Back handler for batch edit: it clears the post-process view model's selected preset before
 * sending an Up event, so the preset is reset on every back from this screen.
 */
package com.calridor.removebg.ui.main

import app.navigation.NavEvent
import app.navigation.NavigationHandler
import process.PostProcessViewModel

internal class BatchEditBackClick(
    private val viewModel: PostProcessViewModel,
    private val navigationHandler: NavigationHandler,
) : Function0<Unit> {
    override fun invoke() {
        onBatchEditBack()
    }

    private fun onBatchEditBack() {
        viewModel.clearSelectedPreset()
        navigationHandler.send(NavEvent.Up())
    }
}
