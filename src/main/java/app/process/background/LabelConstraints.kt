/*
 * Places a label 28 dp above the parent's bottom, centred between the reference's end and start
 * anchors and sized to its content. It uses the same horizontal links as TitleConstraints but
 * anchors to the parent's bottom instead of its top.
 */
package app.process.background

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LabelConstraints(private val ref: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(ref.end)
            end.linkTo(ref.start)
            bottom.linkTo(parent.bottom, margin = 28.dp)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
