/*
 * Builds a box that fills its space, colours it from enabled (dark grey, or transparent when not
 * enabled) and gives it a click handler that does nothing, so touches don't reach what lies below.
 * One circular progress indicator on a rounded dark panel sits in its centre.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A caller that leaves enabled out gets true.
 */
@Composable
fun LoadingView(enabled: Boolean = true) {
    Box(
        modifier = Modifier
            .clickable { LoadingViewLambda.instance.invoke() }
            .fillMaxSize()
            .background(if (enabled) Color(0xFF1B1B1B) else Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .background(Color(0xFF1B1B1B), RoundedCornerShape(6.dp))
                .padding(16.dp),
            color = Color(0xFFB71564)
        )
    }
}
