/*
 * Action that passes true to setSectionExpanded on the held flag each time it runs.
 */
package app.process.background

import androidx.compose.runtime.MutableState

internal class ExpandSectionAction(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.setSectionExpanded(true)
    }
}
