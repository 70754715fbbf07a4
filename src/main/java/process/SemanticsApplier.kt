/*
 * Adapts a semantics callback so that the held state is set as the receiver's design-info
 * provider.
 */
package process

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SemanticsApplier(private val state: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticProperty: SemanticsPropertyReceiver) {
        semanticProperty.designInfoProvider = state
    }
}
