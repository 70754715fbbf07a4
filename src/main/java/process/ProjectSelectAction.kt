/*
 * Click handler that passes its project to onSelect first and then hides the sheet by setting the
 * visibility state to false.
 */
package process

import androidx.compose.runtime.MutableState
import app.project.Project

internal class ProjectSelectAction(private val onSelect: (Project) -> Unit, private val project: Project, private val sheetVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        onSelect(project)
        sheetVisible.value = false
    }
}
