/*
 * Builds the login landing screen as a navigation destination. ScreenLoginLanding's button
 * callbacks become NavEvents on the shared handler, and its popup requests become dialogs on the
 * held activity.
 */
package com.calridor.removebg.ui.main

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.flags.PaywallActivityViewModel
import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationHandler
import app.paywall.ui.ScreenLoginLanding
import ui.DialogBuilder

class LoginLandingDestination(
    private val viewModel: PaywallActivityViewModel,
    private val navigationHandler: NavigationHandler,
    private val activity: ComponentActivity,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * The popup dialog carries only the given title and description plus an OK button that
     * dismisses it, and nothing is reported back to the screen.
     */
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        return p3.render { ScreenLoginLanding(
            onBack = {
                navigationHandler.send(NavEvent.Up())
            },
            onShowAlertDialog = { title, description ->
                DialogBuilder(activity).withDefaults()
                    .setTitle(title)
                    .setMessage(description)
                    .setPositiveButton("OK") { dialog -> dialog.dismiss() }
                    .show()
            },
            onLoginAccount = {
                navigationHandler.send(NavEvent.Navigate(Destination.Login.INSTANCE))
            },
            exitPaywall = {
                navigationHandler.send(NavEvent.Up())
            },
            payWallActivityViewModel = viewModel,
        ) }
    }
}
