/*
 * Places a composable's start edge on its parent's end edge and centres it vertically by linking
 * both top and bottom to the parent.
 */
package app.process.background

import androidx.constraintlayout.compose.ConstrainScope

internal object ButtonRowConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
