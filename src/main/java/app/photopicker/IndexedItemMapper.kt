/*
 * Treats its argument as a list index and returns the transform applied to the item at that index.
 */
package app.photopicker

class IndexedItemMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    fun applyAt(index: Int): Any? = transform(items[index])

    override fun invoke(p1: Any?): Any? = applyAt((p1 as Number).toInt())
}
