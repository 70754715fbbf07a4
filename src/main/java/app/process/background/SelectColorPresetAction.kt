/*
 * Click action that turns the current hex string into a COLOR background preset, selects it in the
 * view model, then calls onApplied.
 */
package app.process.background

import androidx.compose.runtime.MutableState
import com.calridor.core.data.domain.BackgroundPreset
import com.calridor.core.data.domain.BackgroundType
import process.PostProcessViewModel

internal class SelectColorPresetAction(
    private val viewModel: PostProcessViewModel,
    private val onApplied: () -> Unit,
    private val colorHex: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // colorHex is read at click time, so the preset uses the last value written to it, for
        // example by the picker's most recent user change.
        viewModel.selectPreset(BackgroundPreset(BackgroundType.COLOR, colorHex.value))
        onApplied.invoke()
    }
}
