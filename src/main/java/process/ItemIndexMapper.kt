/*
 * Adapts a function of index and project into a lookup by index alone.
 */
package process

import app.project.Project

class ItemIndexMapper(
    private val key: (Int, Project) -> Any,
    private val items: List<Project>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
