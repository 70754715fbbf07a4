/*
 * Builds the paywall screen when this navigation destination is shown. It wires ScreenPaywall's
 * callbacks to the shared NavigationHandler and to dialogs on the held activity. The viewModel,
 * handler and activity are fixed at construction, so every invocation reuses the same instances.
 */
package com.calridor.removebg.ui.main

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.flags.PaywallActivityViewModel
import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationHandler
import app.paywall.ui.ScreenPaywall
import androidx.compose.animation.AnimatedContentScope
import ui.DialogBuilder

class PaywallDestination(
    private val viewModel: PaywallActivityViewModel,
    private val navigationHandler: NavigationHandler,
    private val activity: ComponentActivity,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * Each call builds fresh callback lambdas. The dialog callback creates a new DialogBuilder for
     * every popup, with a single OK button that only dismisses it.
     */
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        return p3.render { ScreenPaywall(
            restorePurchaseClick = GoBackAction(navigationHandler),
            popupDialogClick = { title, description ->
                DialogBuilder(activity).withDefaults()
                    .setTitle(title)
                    .setMessage(description)
                    .setPositiveButton("OK") { dialog -> dialog.dismiss() }
                    .show()
            },
            navigateToLoginLanding = {
                navigationHandler.send(NavEvent.Navigate(Destination.LoginLanding.INSTANCE))
            },
            viewModel = viewModel,
        ) }
    }
}
