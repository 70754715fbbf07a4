/*
 * A one-argument function that ignores its argument and always returns null.
 */
package app.photopicker

object NullLambda : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
