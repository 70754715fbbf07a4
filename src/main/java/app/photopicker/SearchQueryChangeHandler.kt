/*
 * Handles a new search string: it stores the string in the shared query holder, calls
 * viewModel.search(), and then runs the onDone callback, always in that order.
 */
package app.photopicker

import kotlin.jvm.internal.Lambda

import l0.f1_2

import viewmodel.SearchViewModel

internal class SearchQueryChangeHandler(
    private val viewModel: SearchViewModel,
    private val onDone: () -> Unit,
    private val query: f1_2<String>
) : Lambda<Unit>(1), (String) -> Unit {

    fun onQueryChanged(it: String) {
        setSearchText(query, it)
        viewModel.search()
        onDone()
    }

    override fun invoke(p1: String) = onQueryChanged(p1)

}
