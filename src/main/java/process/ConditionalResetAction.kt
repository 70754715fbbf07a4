/*
 * Two-step reset: if a background option is chosen, the first call only clears it to NONE. A call
 * made while the option is already NONE runs onReset.
 */
package process

internal class ConditionalResetAction(
    private val viewModel: PostProcessViewModel,
    private val onReset: () -> Unit
) : () -> Unit {
    override fun invoke() = conditionalReset()

    fun conditionalReset() {
        if (viewModel.backgroundOptionFlow().value == PostProcessViewModel.BackgroundPresetOption.NONE) {
            onReset()
        } else {
            viewModel.selectBackgroundOption(PostProcessViewModel.BackgroundPresetOption.NONE)
        }
    }
}
