/*
 * Shared constraint block for the bottom panel of the photo selection layout; the photo grid
 * anchors to this panel's top, so the panel's height sets how much room the grid has.
 */
package process

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

/**
 * Pins the bottom panel to the bottom of the parent with a fixed 220dp height.
 */
internal object BottomRowConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
            height = Dimension.value(220.dp)
        }
    }
}
