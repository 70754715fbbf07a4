/*
 * Key function that gives a null key to any index it is called with.
 */
package app.process.background

object NullItemKeyFunction : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return null
    }
}
