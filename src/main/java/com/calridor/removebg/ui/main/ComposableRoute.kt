/*
 * Lets the route classes of this package, which implement the compiled form of a composable lambda
 * (invoked with the Composer and its change bits), run their composable content with that Composer.
 */
package com.calridor.removebg.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal fun Composer.render(content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(this, 0)
}
