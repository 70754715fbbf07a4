/*
 * Holds the state that the paywall, log-in and settings screens share while the activity lives.
 * Every screen that shows a paywall or account page gets the same instance from the activity.
 */
package app.flags

import androidx.lifecycle.ViewModel

class PaywallActivityViewModel : ViewModel()
