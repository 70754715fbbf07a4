/*
 * Grid item content that renders the preset action icon through showIconOther and hands it
 * onSelected as that icon's action.
 */
package app.process.background

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import process.R

internal class ColorPresetItemContent(
    private val onSelected: () -> Unit,
) {
    @Composable
    fun composeItem(item: LazyGridItemScope) {
        showIconOther(onSelected, R.drawable.ic_preset_action)
    }
}
