/*
 * Menu handler that ignores the chosen item and toggles the view model's background panel.
 */
package process

import app.ui2.MenuItem

internal class TogglePanelEventHandler(
    private val viewModel: PostProcessViewModel,
) : (MenuItem) -> Unit {
    override operator fun invoke(item: MenuItem) {
        viewModel.toggleBackgroundPanel()
    }
}
