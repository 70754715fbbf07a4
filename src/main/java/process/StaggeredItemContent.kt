/*
 * Draws one staggered-grid cell: the bitmap at the same index as the project, made clickable.
 * Clicks are enabled only while PostProcessComposables.isSingleImageMode reports true for
 * sheetState. A click passes the project to onSelection and then turns single-image mode off.
 */
package process

import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.project.Project

class StaggeredItemContent(
    private val items: List<Project>,
    private val itemsBitmaps: SnapshotStateList<Bitmap?>,
    private val sheetState: MutableState<Boolean>,
    private val onSelection: (Project) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyStaggeredGridItemScope,
        index: Int
    ) {
        // items and itemsBitmaps are read with the same index, so the two lists must stay aligned
        // and equal in length.
        val item = items.get(index)
        PostProcessComposables.showProcessedImageItem(
            Modifier.clickable(
                enabled = PostProcessComposables.isSingleImageMode(sheetState),
                onClick = {
                    onSelection(item)
                    PostProcessComposables.setSingleImageMode(sheetState, false)
                }
            ),
            itemsBitmaps.get(index)
        )
    }
}
