/*
 * Click action that selects whichever preset selectedPreset holds, then calls onApplied.
 */
package app.process.background

import androidx.compose.runtime.State
import com.calridor.core.data.domain.BackgroundPreset
import process.PostProcessViewModel

internal class ApplyColorPresetAction(
    private val viewModel: PostProcessViewModel,
    private val onApplied: () -> Unit,
    private val selectedPreset: State<BackgroundPreset>,
) : () -> Unit {
    override fun invoke() {
        // The state is read when the action runs, not when it is built, so later changes to the
        // preset are picked up.
        viewModel.selectPreset(selectedPreset.value)
        onApplied.invoke()
    }
}
