/*
 * Renders one cell of a lazy photo grid. It looks up the photo at the given index, asks the view
 * model whether that photo is selected, and draws a PhotoItem with a tap handler built on the same
 * view model. Flags from the composer are merged first, so an unchanged cell can keep its earlier
 * output. Drawing is wrapped in trace events when tracing is on.
 */
package app.photopicker

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.photo.model.Photo
import photo.picker.ui.PhotoItem

class GridItemsContent(
    private val photos: List<Any?>,
    private val viewModel: PhotoViewModel,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {

    fun renderItem(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 14) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((dirty and 112) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // When the masked flags equal 146 and the composer is skipping, the group's previous
        // output is kept and nothing is redrawn.
        if ((dirty and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(699_646_206, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:454)")
        }
        // Throws if the index is outside the list or the element is not a Photo.
        val photo = photos[index] as Photo
        PhotoItem(photo, viewModel.isSelected(photo), PhotoTapHandler(viewModel), composer, 8)
        if (isTraceInProgress()) traceEventEnd()
    }

    override fun invoke(p1: LazyGridItemScope, p2: Int, p3: Composer, p4: Int) =
        renderItem(p1, p2, p3, p4)
}
