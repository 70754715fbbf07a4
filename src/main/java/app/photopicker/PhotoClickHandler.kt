/*
 * Forwards a tapped photo to viewModel.clickPhoto. PhotoGridItemContent creates one for each cell
 * and passes it to PhotoCard.
 */
package app.photopicker

import kotlin.jvm.internal.Lambda

import app.photo.model.Photo

internal class PhotoClickHandler(
    private val viewModel: PhotoViewModel
) : Lambda<Unit>(1), (Photo) -> Unit {

    fun onPhotoClick(photo: Photo) = viewModel.clickPhoto(photo)

    override fun invoke(p1: Photo) = onPhotoClick(p1)

}
