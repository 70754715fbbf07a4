/*
 * Builds the forgot-password screen as a navigation destination, and going back sends Up through
 * the shared handler.
 */
package com.calridor.removebg.ui.main

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.navigation.NavEvent
import app.navigation.NavigationHandler
import app.paywall.ui.ScreenForgotPassword
import q.d_2

/**
 * It holds only the NavigationHandler, and ScreenForgotPassword gets no view model or dialog
 * callback here.
 */
class ForgotPasswordDestination(
    private val navigationHandler: NavigationHandler,
) : Function4<d_2, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(p1: d_2, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        return ScreenForgotPassword(
            navigateBack = {
                navigationHandler.send(NavEvent.Up())
            },
            onGetOTPClick = {}
        )
    }
}
