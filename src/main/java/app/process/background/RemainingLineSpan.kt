/*
 * Span function for lazy grid items. In a 4-column grid whose current line already holds one item,
 * it returns a span of 3; on an empty line it returns 4.
 */
package app.process.background

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Lets the item take the rest of the current grid line.
internal object RemainingLineSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(spanScope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(spanScope.maxCurrentLineSpan)
    }
}
