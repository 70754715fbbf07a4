/*
 * No-argument action that sets the held boolean state to true through setBooleanState.
 */
package app.process.background

import androidx.compose.runtime.MutableState

internal class SetFlagTrueAction(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.setBooleanState(true)
    }
}
