/*
 * One choice card of the home screen: an icon over a title on a dark rounded card that reports
 * taps. When isNew is set, a "NEW" badge sits in the card's top end corner.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller's modifier decides the card's size and place; the card keeps no state and only
 * reports taps through onClick.
 */
@Composable
fun OptionCard(
    modifier: Modifier,
    title: String,
    icon: Painter,
    isNew: Boolean,
    onClick: () -> Unit
) {
    // Clip comes before background and clickable, so both the dark fill and the tap ripple follow
    // the 12dp rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFF1B1B1B))
            .clickable { onClick() }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title doubles as the icon's content description, so the icon is announced by the
            // same text shown below it.
            Image(icon, title, Modifier.size(48.dp))
            Spacer(Modifier.height(12.dp))
            Text(title, color = Color.White, fontSize = 15.sp)
        }
        // The badge is emitted after the Column, so the Box draws it on top of the icon and title.
        if (isNew) {
            // The first 8dp padding insets the badge from the corner; the background then covers
            // the inner 6dp and 2dp padding around the text.
            Text(
                "NEW",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp)
                    .background(Color(0xFFB71564), RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = Color.White,
                fontSize = 10.sp
            )
        }
    }
}
