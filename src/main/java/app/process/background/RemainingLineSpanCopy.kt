/*
 * Grid span function. With 2 of 5 columns already taken on the current line, it returns a span of
 * 3, so the next item starts on a new line.
 */
package app.process.background

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Lets the item take the rest of the current grid line.
internal object RemainingLineSpanCopy : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(spanScope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(spanScope.maxCurrentLineSpan)
    }
}
