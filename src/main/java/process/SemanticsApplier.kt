/*
 * Adapts a semantics callback so that the held state is passed, together with the receiver, to
 * z_2.a.
 */
package process

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import l2.x_2
import l2.z_2

class SemanticsApplier(private val state: x_2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticProperty: SemanticsPropertyReceiver) {
        z_2.a(semanticProperty, state)
    }
}
