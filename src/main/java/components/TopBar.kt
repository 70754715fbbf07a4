/*
 * The screens' top bar: a back arrow that calls onBack, the title beside it, and the menu items'
 * icons on the right, each calling its item's onClick with the item.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.MenuItem

@Composable
fun TopBar(modifier: Modifier, title: String, menu: List<MenuItem>, onBack: () -> Unit) {
    // The padding is added after the caller's modifier, so it sits inside any size or background
    // the caller sets.
    Row(
        modifier = modifier.padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back arrow is made clickable as an icon, so its touch area is only the icon itself.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back button", Modifier.clickable(onClick = onBack), tint = Color.White)
        // weight(1f) gives the title all the width left over between the arrow and the menu icons,
        // which pushes the icons to the right end.
        Text(title, Modifier.weight(1f).padding(start = 12.dp), color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        // spacedBy puts 12dp only between neighbouring icons, not before the first or after the
        // last.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            for (item in menu) {
                // Each icon is fixed at 24dp wide. Its click passes the item itself to onClick, so
                // one handler can serve several items and tell them apart. An empty menu leaves
                // this row empty.
                Icon(item.icon, "", Modifier.width(24.dp).clickable { item.onClick(item) }, tint = Color.White)
            }
        }
    }
}
