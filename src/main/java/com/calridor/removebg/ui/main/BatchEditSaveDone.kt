/*
 * Final step of the batch save: it navigates to Download. BatchEditSaveClick runs it only inside
 * the click throttle, after logging its analytics event.
 */
package com.calridor.removebg.ui.main

import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationHandler

internal class BatchEditSaveDone(
    private val navigationHandler: NavigationHandler,
) : Function0<Unit> {
    override fun invoke() {
        onBatchSaveComplete()
    }

    private fun onBatchSaveComplete() {
        navigationHandler.send(NavEvent.Navigate(Destination.Download.INSTANCE))
    }
}
