/*
 * Pins a constrained composable to the parent's end and centers it vertically by linking its top
 * and bottom to the parent.
 */
package app.settings

import androidx.constraintlayout.compose.ConstrainScope

internal object TextTopEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
