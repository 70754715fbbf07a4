/*
 * Places a title 28 dp below the parent's top, sized to its content.
 */
package app.process.background

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleConstraints(private val ref: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // start goes to ref.end and end goes to ref.start, so the title is centred in the span
            // between those two anchors.
            start.linkTo(ref.end)
            top.linkTo(parent.top, margin = 28.dp)
            end.linkTo(ref.start)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
