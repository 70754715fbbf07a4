/*
 * Zero-argument wrapper that runs the onClear callback it was given each time it is invoked.
 */
package app.photopicker

import kotlin.jvm.internal.Lambda

internal class SearchClearCallback(
    private val onClear: () -> Unit
) : Lambda<Unit>(0), () -> Unit {

    fun onClearInvoked() = onClear()

    override fun invoke() = onClearInvoked()

}
