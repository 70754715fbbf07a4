/*
 * Fills a lazy grid from the list read through getPhotoList. The item count is the list size, keys
 * are photo ids through PhotoKeyIndexMapper, content types come from NullKeyProvider, and each
 * cell is drawn by PhotoListItemContent.
 */
package app.photopicker

import kotlin.jvm.internal.Lambda

import l0.f3_2
import l0.l_2

import app.photo.model.Photo

import x.b0_2
import x.q_2

internal class PhotoListGridContent(
    private val photos: f3_2<List<Photo>>,
    private val viewModel: PhotoViewModel
) : Lambda<Unit>(1), (b0_2) -> Unit {

    fun buildPhotoListGrid(lazyGrid: b0_2) {
        // The list is read once, so the count, key, type and cell lookups all index the same list
        // object.
        val photoList = getPhotoList(photos)
        val key: ((Photo) -> Any)? = PhotoIdSelector
        val contentType = NullKeyProvider
        // key is a non-null constant, so the null branch is never taken and PhotoKeyIndexMapper is
        // always built.
        lazyGrid.b(
            photoList.size,
            if (key != null) PhotoKeyIndexMapper(key, photoList) else null,
            null,
            PhotoTypeIndexMapper(contentType, photoList),
            s0.c_2.c(699646206, true, PhotoListItemContent(photoList, viewModel)) as (q_2, Int, l_2, Int) -> Unit
        )
    }

    override fun invoke(p1: b0_2) = buildPhotoListGrid(p1)

}
