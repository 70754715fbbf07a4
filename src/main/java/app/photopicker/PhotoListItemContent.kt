/*
 * Composes one list-grid cell. It takes photos[index], asks the view model whether that photo is
 * selected, and draws a PhotoThumbnail whose callback reaches viewModel.togglePhoto through a new
 * PhotoSelectHandler.
 */
package app.photopicker

import components.PhotoThumbnail

import kotlin.jvm.internal.Lambda

import l0.l_2
import l0.n_2

import app.photo.model.Photo

import x.q_2

class PhotoListItemContent(
    private val photos: List<Photo>,
    private val viewModel: PhotoViewModel
) : Lambda<Unit>(4), (q_2, Int, l_2, Int) -> Unit {

    fun photoListItem(scope: q_2, index: Int, composer: l_2, flags: Int) {
        // If bits 1 to 3 are unset, this marks scope as changed (4) or unchanged (2) according to
        // composer.P; bits 16 and 32 then do the same for index.
        var dirty = if ((flags and 0xe) == 0) {
            (if (composer.P(scope)) 4 else 2) or flags
        } else {
            flags
        }
        if ((flags and 0x70) == 0) {
            dirty = dirty or if (composer.h(index)) 32 else 16
        }
        // The cell is skipped only when dirty masked with 0x2db equals 146 and composer.t() is
        // true. For example, flags 128 with scope and index unchanged gives 128, plus 2, plus 16,
        // which is 146.
        if ((dirty and 0x2db) == 146 && composer.t()) {
            composer.B()
        } else {
            if (n_2.K()) {
                n_2.V(699646206, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:454)")
            }
            val photo = photos[index]
            PhotoThumbnail(photo, viewModel.isSelected(photo), PhotoSelectHandler(viewModel), composer, 8)
            if (n_2.K()) {
                n_2.U()
            }
        }
    }

    override fun invoke(p1: q_2, p2: Int, p3: l_2, p4: Int) = photoListItem(p1, p2, p3, p4)

}
