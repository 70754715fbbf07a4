/*
 * Composable wrapper that draws one preset's text as a tab label in the given colour, so the
 * preset list's label lambda only constructs and invokes it.
 */
package process

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Displays the text of the preset.
 *
 * @property option The string of the option.
 */
internal class PresetLabelContent(private val option: String) {
    @Composable
    operator fun invoke() {
        Text(option, color = Color.White)
    }
}
