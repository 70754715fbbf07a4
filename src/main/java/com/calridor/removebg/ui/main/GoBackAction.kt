/*
 * A reusable callback that sends one Back event every time it is invoked.
 */
package com.calridor.removebg.ui.main

import app.navigation.NavEvent
import app.navigation.NavigationHandler

class GoBackAction(
    private val navigationHandler: NavigationHandler,
) : () -> Unit {

    override fun invoke() {
        navigationHandler.send(NavEvent.Back())
    }
}
