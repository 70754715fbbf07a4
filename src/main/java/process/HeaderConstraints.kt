/*
 * Shared constraint block that attaches an element to the parent's top. It has no bottom link, so
 * its height comes from its content while its width stretches between the 16dp insets.
 */
package process

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

/**
 * Pins an element to the top of the parent with 16dp margins, spanning its width.
 */
internal object HeaderConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, margin = 16.dp)
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            width = Dimension.fillToConstraints
        }
    }
}
