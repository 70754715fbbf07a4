/*
 * Fills a lazy grid from the photo list held in s_2, with one item per photo and no key mapper.
 * Content types come from NullPhotoMapper, so they are always null, and each cell is drawn by
 * PhotoGridItemContent wrapped by s0.c_2.c.
 */
package app.photopicker

import kotlin.jvm.internal.Lambda

import l0.l_2

import app.photo.model.Photo

import u0.s_2

import x.b0_2
import x.q_2

internal class PhotoGridContent(
    private val photos: s_2<Photo>,
    private val viewModel: PhotoViewModel
) : Lambda<Unit>(1), (b0_2) -> Unit {

    fun buildPhotoGrid(lazyGrid: b0_2) {
        // One list object feeds the count, the type mapper and the cell content, so their indices
        // always agree.
        val photoList: List<Photo> = photos
        val contentType = NullPhotoMapper
        lazyGrid.b(
            photoList.size,
            null,
            null,
            PhotoIndexMapper(contentType, photoList),
            s0.c_2.c(699646206, true, PhotoGridItemContent(photoList, viewModel)) as (q_2, Int, l_2, Int) -> Unit
        )
    }

    override fun invoke(p1: b0_2) = buildPhotoGrid(p1)

}
