/*
 * Constraint block that places an element directly under the sibling given as parentRef, with no
 * gap, and stretches it to within 16dp of the parent's start, end and bottom.
 */
package process

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

/**
 * Fills the space below [parentRef] down to the bottom of the parent.
 */
internal class SubtitleConstraints(val parentRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parentRef.bottom)
            bottom.linkTo(parent.bottom, margin = 16.dp)
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // For example, if parentRef ends 300dp down a 500dp parent, the element is 500 - 300 -
            // 16 = 184dp tall.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
