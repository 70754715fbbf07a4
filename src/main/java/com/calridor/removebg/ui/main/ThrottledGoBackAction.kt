/*
 * A back callback like GoBackAction, except each Back event goes through
 * clickThrottle.invokeThrottled, so whether an invocation pops a screen depends on the throttle.
 */
package com.calridor.removebg.ui.main

import app.navigation.NavEvent
import app.navigation.NavigationHandler
import app.ui.safeclick.ClickThrottle

class ThrottledGoBackAction(
    private val clickThrottle: ClickThrottle,
    private val navigationHandler: NavigationHandler,
) : () -> Unit {

    override fun invoke() {
        clickThrottle.invokeThrottled { navigationHandler.send(NavEvent.Back()) }
    }
}
