/*
 * Preset callback that forwards each preset it receives to viewModel.selectPreset and does nothing
 * else.
 */
package app.process.background

import com.calridor.core.data.domain.BackgroundPreset
import process.PostProcessViewModel

internal class PresetSelectCallbackCopy(private val viewModel: PostProcessViewModel) :
    (BackgroundPreset) -> Unit {
    override fun invoke(preset: BackgroundPreset) {
        viewModel.selectPreset(preset)
    }
}
