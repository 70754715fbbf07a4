/*
 * Maps paywall activity events to navigation: Back runs onBack, while Complete, Dismiss,
 * NavigateHome and SignedIn all leave through exitPaywall. It keeps no state beyond the two
 * callbacks.
 */
package app.paywall.ui

import app.flags.PaywallActivityViewModel

class PaywallEventCollector(
    private val exitPaywall: () -> Unit,
    private val onBack: () -> Unit
) {

    suspend fun handleEvent(eventAction: PaywallActivityViewModel.Event) {
        when (eventAction) {
            PaywallActivityViewModel.Event.Back -> {
                onBack.invoke()
            }

            PaywallActivityViewModel.Event.Complete,
            PaywallActivityViewModel.Event.Dismiss,
            PaywallActivityViewModel.Event.NavigateHome,
            PaywallActivityViewModel.Event.SignedIn -> {
                exitPaywall.invoke()
            }
        }
    }
}
