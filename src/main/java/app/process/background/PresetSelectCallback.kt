/*
 * Adapts the view model into a preset callback that only selects the preset it receives, with no
 * tracking and no change to the background option.
 */
package app.process.background

import com.calridor.core.data.domain.BackgroundPreset
import process.PostProcessViewModel

internal class PresetSelectCallback(private val viewModel: PostProcessViewModel) :
    (BackgroundPreset) -> Unit {
    override fun invoke(preset: BackgroundPreset) {
        viewModel.selectPreset(preset)
    }
}
