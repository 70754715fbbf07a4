/*
 * Supplies the constraint block for the header row of the photo selection layout; as an object,
 * the same single instance is passed to constrainAs on every composition.
 */
package process

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

/**
 * Anchors the header row to the top of the parent with a 12dp margin on every side.
 */
internal object HeaderRowConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 12.dp)
            end.linkTo(parent.end, margin = 12.dp)
            top.linkTo(parent.top, margin = 12.dp)
            // The width stretches between the two 12dp-inset edges instead of wrapping content.
            width = Dimension.fillToConstraints
        }
    }
}
