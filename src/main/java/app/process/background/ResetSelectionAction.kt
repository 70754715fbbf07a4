/*
 * Click action that clears the selected preset and then sets the background option to NONE, in
 * that order. invoke only delegates to resetSelection, which can also be called directly.
 */
package app.process.background

import process.PostProcessViewModel

internal class ResetSelectionAction(private val viewModel: PostProcessViewModel) : () -> Unit {
    override fun invoke() {
        resetSelection()
    }

    fun resetSelection() {
        viewModel.clearSelectedPreset()
        viewModel.selectBackgroundOption(PostProcessViewModel.BackgroundPresetOption.NONE)
    }
}
