/*
 * Key function that returns null for every index, whatever the index.
 */
package app.process.background

object NullKeyFunction : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return null
    }
}
