/*
 * Holds no state of its own, so every invocation has the same effect: one selectBackgroundOption
 * call with NONE.
 */
package process

/**
 * Sets the view model's mode back to none.
 *
 * @property viewModel The view model whose mode is reset.
 */
internal class ResetModeAction(private val viewModel: PostProcessViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.selectBackgroundOption(PostProcessViewModel.BackgroundPresetOption.NONE)
    }
}
