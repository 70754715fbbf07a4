/*
 * Builds the forgot-password screen as a navigation destination, and going back sends Up through
 * the shared handler.
 */
package com.calridor.removebg.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.navigation.NavEvent
import app.navigation.NavigationHandler
import app.paywall.ui.ScreenForgotPassword

/**
 * It holds only the NavigationHandler, and ScreenForgotPassword gets no view model or dialog
 * callback here.
 */
class ForgotPasswordDestination(
    private val navigationHandler: NavigationHandler,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        return p3.render { ScreenForgotPassword(
            onBack = {
                navigationHandler.send(NavEvent.Up())
            },
            onReset = {}
        ) }
    }
}
