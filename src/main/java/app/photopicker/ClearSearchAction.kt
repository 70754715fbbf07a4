/*
 * Zero-argument action that resets the shared query holder to an empty string through
 * setSearchText.
 */
package app.photopicker

import kotlin.jvm.internal.Lambda

import l0.f1_2

internal class ClearSearchAction(
    private val query: f1_2<String>
) : Lambda<Unit>(0), () -> Unit {

    fun clearQuery() = setSearchText(query, "")

    override fun invoke() = clearQuery()

}
