/*
 * Builds the photo grid's constraints, which squeeze the grid vertically between two sibling
 * elements with 24dp gaps and stretch it across the parent's full width.
 */
package process

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

/**
 * Positioning photo row using constraint anchors
 *
 * @property photoStartRef The element the row ends above.
 * @property photoEndRef The element the row starts below.
 */
internal class PhotoRowConstraints(
    val photoStartRef: ConstrainedLayoutReference,
    val photoEndRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(photoRowRef: ConstrainScope) {
        with(photoRowRef) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(photoStartRef.top, margin = 24.dp)
            top.linkTo(photoEndRef.bottom, margin = 24.dp)
            width = Dimension.fillToConstraints
            // Both dimensions fill their constraints, so the grid gets whatever height remains,
            // from 24dp below photoEndRef's bottom to 24dp above photoStartRef's top.
            height = Dimension.fillToConstraints
        }
    }
}
