/*
 * Menu handler that ignores the item, sets the background option to NONE and then calls onReset.
 */
package process

import app.ui2.MenuItem

internal class ResetEventHandler(
    private val viewModel: PostProcessViewModel,
    private val onReset: () -> Unit
) : (MenuItem) -> Unit {
    override operator fun invoke(item: MenuItem) {
        viewModel.selectBackgroundOption(PostProcessViewModel.BackgroundPresetOption.NONE)
        onReset()
    }
}
