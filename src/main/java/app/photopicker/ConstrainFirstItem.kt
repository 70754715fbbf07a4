/*
 * Places an item at the parent's start edge and links its top and bottom to the header reference's
 * top and bottom, which centres it vertically on the header.
 */
package app.photopicker

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainFirstItem(
    private val headerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(headerRef.top)
        constrainAs.bottom.linkTo(headerRef.bottom)
    }

    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
}
