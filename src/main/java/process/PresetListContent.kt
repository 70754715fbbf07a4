/*
 * Emits one Tab per preset string and marks as selected the tab whose position equals the shared
 * picked-index state, giving it the selected background. Clicking a tab runs a PresetSelectAction
 * that writes its position into that state, and the list then recomposes with the new selection.
 */
package process

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.AppColors

/**
 * Shows a tab for each preset.
 *
 * @property presetOptions List of all the presets.
 * @property pickedOption The index of the preset that has been picked.
 */
internal class PresetListContent(private val presetOptions: List<String>, private val pickedOption: MutableState<Int>) {
    @Composable
    operator fun invoke() {
        // The index is counted by hand and increased after each tab, so it always matches the
        // position of option in presetOptions.
        var index = 0
        for (option in presetOptions) {
            // If the picked value is out of range, for example -1, no tab is selected.
            val selected = pickedOption.value == index
            // Remembered per tab and keyed on the state and position, so each click handler keeps
            // its identity across recompositions unless a key changes.
            val onSelect = remember(pickedOption, index) { PresetSelectAction(index, pickedOption) }
            Tab(
                selected = selected,
                onClick = onSelect,
                modifier = Modifier
                    .padding(2.dp)
                    .clip(RoundedCornerShape(20))
                    .background(if (selected) AppColors.selectedBackground else AppColors.unselectedBackground),
                text = { PresetLabelContent(option)() }
            )
            index++
        }
    }
}
