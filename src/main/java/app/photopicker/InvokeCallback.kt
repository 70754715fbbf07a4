/*
 * Wraps a no-argument callback so that invoking this object just runs it.
 */
package app.photopicker

class InvokeCallback(
    private val callback: () -> Unit,
) : () -> Unit {

    fun invokeCallback() = callback()

    override fun invoke() = invokeCallback()
}
