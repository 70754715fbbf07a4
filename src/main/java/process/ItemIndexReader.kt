/*
 * Index lookup that checks the index against items and always returns null.
 */
package process

import app.project.Project

class ItemIndexReader(private val items: List<Project>) : (Int) -> Any? {
    // The item is read, but no content type is assigned to it.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
