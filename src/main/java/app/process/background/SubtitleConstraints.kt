/*
 * Places a subtitle 10 dp past the reference's start edge and centres it vertically by linking top
 * and bottom to the parent, sized to its content.
 */
package app.process.background

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SubtitleConstraints(private val ref: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // Only the start is constrained horizontally, so the end is free and the subtitle
            // grows toward the end with its text.
            start.linkTo(ref.start, margin = 10.dp)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
