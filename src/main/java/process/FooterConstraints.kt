/*
 * Constraint block for an element placed directly under a sibling reference with no gap and inset
 * 16dp from the parent's start, end and bottom.
 */
package process

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

/**
 * Fills the space below [buttonTag] down to the bottom of the parent.
 */
internal class FooterConstraints(val buttonTag: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(buttonTag.bottom)
            bottom.linkTo(parent.bottom, margin = 16.dp)
            // Here the margins are passed by position; the second argument of linkTo is the
            // margin.
            start.linkTo(parent.start, 16.dp)
            end.linkTo(parent.end, 16.dp)
            // The height shrinks as buttonTag moves down. For example, if buttonTag ends 400dp
            // into a 600dp parent, this element is 184dp tall.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
