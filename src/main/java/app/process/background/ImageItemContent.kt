/*
 * Draws a grid cell that shows the preset action icon on the item background color. Tapping the
 * cell clears the chosen preset and sets the background option to NONE through
 * ResetSelectionAction.
 */
package app.process.background

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import process.PostProcessViewModel
import process.R
import theme.AppColors

internal class ImageItemContent(
    private val modifier: Modifier,
    private val viewModel: PostProcessViewModel,
) {
    @Composable
    fun composeImageItem(item: LazyGridItemScope) {
        // The caller's modifier comes first, so its size or padding applies before the background
        // and click area are added.
        Box(
            modifier = modifier
                .background(AppColors.itemBackground)
                .clickable(onClick = ResetSelectionAction(viewModel)),
            contentAlignment = Alignment.Center,
        ) {
            // contentDescription is null, so accessibility services get no label for this icon.
            Icon(painter = painterResource(R.drawable.ic_preset_action), contentDescription = null)
        }
    }
}
