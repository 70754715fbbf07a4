/*
 * Pins a constrained composable to the parent's start and centers it vertically by linking its top
 * and bottom to the parent.
 */
package app.settings

import androidx.constraintlayout.compose.ConstrainScope

internal object TextTopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
