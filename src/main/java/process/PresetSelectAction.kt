/*
 * Click handler that writes a fixed index into the shared picked-index state; writing the same
 * index again leaves the selection as it was.
 */
package process

import androidx.compose.runtime.MutableState

/**
 * Marks the preset at the position as picked.
 *
 * @property position The index of the preset.
 * @property pickedOption The state holding the picked index.
 */
internal class PresetSelectAction(private val position: Int, private val pickedOption: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        pickedOption.value = position
    }
}
