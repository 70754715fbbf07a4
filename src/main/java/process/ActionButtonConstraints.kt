/*
 * Constraint block for an element inset 16dp from the parent's top, start and end and kept 16dp
 * above a sibling reference. Its height is a share of the parent instead of filling that gap.
 */
package process

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

/**
 * Places an element between the top of the parent and the top of [buttonTag], at 18% of the parent's height.
 *
 * @property buttonTag The element this one sits above.
 */
internal class ActionButtonConstraints(val buttonTag: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(parent.top, margin = 16.dp)
            start.linkTo(parent.start, margin = 16.dp)
            bottom.linkTo(buttonTag.top, margin = 16.dp)
            // Both top and bottom are linked, but the height comes from a percentage, so the
            // element is centred in the gap; in a 1000px parent, for example, it is 180px tall.
            height = Dimension.percent(0.18f)
            width = Dimension.fillToConstraints
        }
    }
}
