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
 * @property bottomPanelRef The element the row ends above.
 * @property headerRef The element the row starts below.
 */
internal class PhotoRowConstraints(
    val bottomPanelRef: ConstrainedLayoutReference,
    val headerRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(bottomPanelRef.top, margin = 24.dp)
            top.linkTo(headerRef.bottom, margin = 24.dp)
            width = Dimension.fillToConstraints
            // Both dimensions fill their constraints, so the grid gets whatever height remains,
            // from 24dp below headerRef's bottom to 24dp above bottomPanelRef's top.
            height = Dimension.fillToConstraints
        }
    }
}
