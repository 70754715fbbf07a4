/*
 * Key function for lazy list items that ignores the index and keys each item by its project id.
 */
package process

import app.project.Project

internal object ProjectKeySelector : (Int, Project) -> Any {
    override fun invoke(index: Int, project: Project): Any {
        return project.id
    }
}
