/*
 * Builds the login landing screen as a navigation destination. ScreenLoginLanding's button
 * callbacks become NavEvents on the shared handler, and its popup requests become dialogs on the
 * held activity.
 */
package com.calridor.removebg.ui.main

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.flags.PaywallActivityViewModel
import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationHandler
import app.paywall.ui.ScreenLoginLanding
import q.j_2
import ui.DialogBuilder

class LoginLandingDestination(
    private val viewModel: PaywallActivityViewModel,
    private val navigationHandler: NavigationHandler,
    private val activity: ComponentActivity,
) : Function4<j_2, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * The popup dialog carries only the given title and description plus an OK button that
     * dismisses it, and nothing is reported back to the screen.
     */
    override fun invoke(p1: j_2, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        return ScreenLoginLanding(
            continueWithoutAccountClick = {
                navigationHandler.send(NavEvent.Up())
            },
            popupDialogClick = { title, description ->
                DialogBuilder(activity).setup()
                    .setTitle(title)
                    .setMessage(description)
                    .setPositiveButton("OK") { dialog -> dialog.dismiss() }
                    .show()
            },
            navigateToLoginClick = {
                navigationHandler.send(NavEvent.Navigate(Destination.Login.INSTANCE))
            },
            closeClick = {
                navigationHandler.send(NavEvent.Up())
            },
            viewModel = viewModel,
        )
    }
}
