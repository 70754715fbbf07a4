/*
 * Composes a toolbar: a back icon, a title and a row of menu icons, each placed through a
 * constraint lambda, over a ThemePalette background with padding. The ConstraintLayout keeps its
 * refs across recompositions; the Toolbar*Constraints lambdas are attached to them, and the back
 * and menu icons call ToolbarBackAction and ToolbarMenuItemAction.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout

@Suppress("UNCHECKED_CAST", "DEPRECATION")
@Composable
fun toolbar(modifier: Modifier, title: String, menu: List<MenuItem>, onBackPressed: () -> Unit) {
    // The caller's modifier first gets the ThemePalette background; the result
    // then gets the padding 14 and 12.
    ConstraintLayout(
        modifier.background(Color(ThemePalette.instance.getBackground().toULong())).padding(14.dp, 12.dp)
    ) {
        val (backRef, titleRef, menuRef) = createRefs()
        // The back constraint is rebuilt only when titleRef changes; it is keyed on titleRef
        // because ToolbarNavConstraints captures that ref.
        val backConstraint = remember(titleRef) { ToolbarNavConstraints(titleRef) }
        // Keyed on onBackPressed, so a new callback from the caller yields a new
        // ToolbarBackAction instead of one still holding the old callback.
        val backAction = remember(onBackPressed) { ToolbarBackAction(onBackPressed) }
        Icon(
            Icons.Filled.ArrowBack,
            "Back button",
            Modifier.constrainAs(backRef, backConstraint as ConstrainScope.() -> Unit)
                .clickable(onClick = backAction as () -> Unit),
            tint = Color.White
        )
        // ToolbarTitleConstraints captures nothing, so its shared instance is used
        // directly without caching.
        Text(
            title,
            Modifier.constrainAs(titleRef, ToolbarTitleConstraints.instance as ConstrainScope.() -> Unit),
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
        // Also keyed on titleRef, since ToolbarMenuConstraints captures it too.
        val menuConstraint = remember(titleRef) { ToolbarMenuConstraints(titleRef) }
        // Menu icons are spaced by 12 and centred vertically.
        Row(
            Modifier.constrainAs(menuRef, menuConstraint as ConstrainScope.() -> Unit),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One icon per MenuItem in list order, and an empty menu gives an empty row;
            // each gets its own ToolbarMenuItemAction, so a click reaches that item's
            // onClick with the item itself.
            for (item in menu) {
                Icon(
                    item.getIcon(),
                    "",
                    Modifier.clickable(onClick = ToolbarMenuItemAction(item) as () -> Unit),
                    tint = Color.White
                )
            }
        }
    }
}
