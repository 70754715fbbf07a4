/*
 * Anchors an item to the parent's end edge and vertically to the header reference's top and
 * bottom, with a width set by its constraints.
 */
package app.photopicker

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainTextRow(
    private val headerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    fun applyEndConstraints(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(headerRef.top)
        constrainAs.bottom.linkTo(headerRef.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // The width fills the space the constraints allow instead of following the content size.
        constrainAs.width = Dimension.fillToConstraints
    }

    override fun invoke(p1: ConstrainScope) = applyEndConstraints(p1)
}
