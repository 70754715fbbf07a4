/*
 * Draws the "SOLID COLOR" section header as a lazy-list item through SmallestText, or skips the
 * drawing when the change flags and the composer allow it.
 */
package app.process.background

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SolidColorItem {
    companion object {
        @JvmField
        val INSTANCE: @Composable LazyItemScope.() -> Unit = {
            // The only Dp value in the padding call is 4, at the bottom.
            SmallestText(Modifier.padding(bottom = 4.dp), "SOLID COLOR")
        }
    }
}
