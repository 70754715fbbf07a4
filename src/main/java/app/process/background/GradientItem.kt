/*
 * Draws the "GRADIENT" section header as a lazy-list item, mirroring the solid-color header except
 * for its key, label and padding arguments.
 */
package app.process.background

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class GradientItem {
    companion object {
        @JvmField
        val INSTANCE: @Composable LazyItemScope.() -> Unit = {
            // Two Dp values, 8 and 4, go in, where the solid-color header passes only 4. This gives
            // the gradient header different spacing from the solid-color one.
            SmallestText(Modifier.padding(top = 8.dp, bottom = 4.dp), "GRADIENT")
        }
    }
}
