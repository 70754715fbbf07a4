/*
 * Builds the login screen as a navigation destination and maps each outcome that ScreenLogin
 * reports to a NavEvent on the shared handler. Going back sends Up. The three post-login routes
 * use NavigateSingleTop to Home, Paywall or Setting, all with the same false flag. Popups open an
 * OK-only dialog on the activity.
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
import app.paywall.ui.ScreenLogin
import ui.DialogBuilder

class LoginDestination(
    private val viewModel: PaywallActivityViewModel,
    private val navigationHandler: NavigationHandler,
    private val activity: ComponentActivity,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * exitPaywall goes back to Home, onBackToPaywallHome to Paywall and onBackToSetting to
     * Destination.Setting.INSTANCE, each through NavigateSingleTop.
     */
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        return p3.render { ScreenLogin(
            payWallActivityViewModel = viewModel,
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
            exitPaywall = {
                navigationHandler.send(NavEvent.NavigateSingleTop(Destination.Home.INSTANCE, false))
            },
            onBackToPaywallHome = {
                navigationHandler.send(NavEvent.NavigateSingleTop(Destination.Paywall.INSTANCE, false))
            },
            onBackToSetting = {
                navigationHandler.send(NavEvent.NavigateSingleTop(Destination.Setting.INSTANCE, false))
            },
        ) }
    }
}
