/*
 * Builds the login screen as a navigation destination and maps each outcome that ScreenLogin
 * reports to a NavEvent on the shared handler. Going back sends Up. The three post-login routes
 * use NavigateSingleTop to Home, Paywall or Setting, all with the same false flag. Popups open an
 * OK-only dialog on the activity.
 */
package com.calridor.removebg.ui.main

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.flags.PaywallActivityViewModel
import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationHandler
import app.paywall.ui.ScreenLogin
import q.j_2
import ui.DialogBuilder

class LoginDestination(
    private val viewModel: PaywallActivityViewModel,
    private val navigationHandler: NavigationHandler,
    private val activity: ComponentActivity,
) : Function4<j_2, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * navigateToHomePreviousDestination sends Destination.Setting.INSTANCE, so the callback's name alone
     * does not show which route it uses.
     */
    override fun invoke(p1: j_2, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        return ScreenLogin(
            viewModel = viewModel,
            navigateBack = {
                navigationHandler.send(NavEvent.Up())
            },
            popupDialogClick = { title, description ->
                DialogBuilder(activity).setup()
                    .setTitle(title)
                    .setMessage(description)
                    .setPositiveButton("OK") { dialog -> dialog.dismiss() }
                    .show()
            },
            navigateToHome = {
                navigationHandler.send(NavEvent.NavigateSingleTop(Destination.Home.INSTANCE, false))
            },
            navigateToPaywall = {
                navigationHandler.send(NavEvent.NavigateSingleTop(Destination.Paywall.INSTANCE, false))
            },
            navigateToHomePreviousDestination = {
                navigationHandler.send(NavEvent.NavigateSingleTop(Destination.Setting.INSTANCE, false))
            },
        )
    }
}
