/*
 * Click action bound to one index. It passes the project at that index to onSelection and then
 * turns single-image mode off for sheetState.
 */
package process

import androidx.compose.runtime.MutableState
import app.project.Project

internal class ItemSelectAction(
    private val onSelection: (Project) -> Unit,
    private val items: List<Project>,
    private val index: Int,
    private val sheetState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() = selectItem()

    fun selectItem() {
        onSelection(items.get(index))
        PostProcessComposables.setSingleImageMode(sheetState, false)
    }
}
