/*
 * Adapts a function of index and project into a lookup by index alone.
 */
package process

import app.project.Project

class ItemIndexMapper(
    private val itemContent: (Int, Project) -> Any,
    private val items: List<Project>,
) : (Int) -> Any {
    override fun invoke(index: Int) = itemContent(index, items[index])
}
