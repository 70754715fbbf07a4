/*
 * Pins an item to the parent's start, top and end edges. With both start and end linked, it is
 * centred horizontally in the parent.
 */
package app.photopicker

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainIconRow : (ConstrainScope) -> Unit {

    fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }

    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
}
