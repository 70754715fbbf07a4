/*
 * Constraint block that fills the area under the sibling title, with 16dp gaps on all four sides
 * and both dimensions stretched to the constraints.
 */
package process

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

/**
 * Fills the space 16dp below [title] down to the bottom of the parent.
 */
internal class IconConstraints(val title: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(title.bottom, margin = 16.dp)
            bottom.linkTo(parent.bottom, margin = 16.dp)
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // For example, a title that ends 100dp down a 400dp parent leaves 400 - 100 - 16 - 16
            // = 268dp of height.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
