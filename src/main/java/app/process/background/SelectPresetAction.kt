/*
 * Click action for one preset. It selects the preset, records the selection through
 * trackPresetSelection, and then sets the background option to NONE.
 */
package app.process.background

import com.calridor.core.data.domain.BackgroundPreset
import process.PostProcessViewModel

internal class SelectPresetAction(
    private val viewModel: PostProcessViewModel,
    private val preset: BackgroundPreset,
) : () -> Unit {
    override fun invoke() {
        viewModel.selectPreset(preset)
        viewModel.trackPresetSelection(preset)
        viewModel.selectBackgroundOption(PostProcessViewModel.BackgroundPresetOption.NONE)
    }
}
