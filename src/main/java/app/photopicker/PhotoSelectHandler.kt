/*
 * Forwards a photo to viewModel.togglePhoto. PhotoListItemContent creates one for each thumbnail
 * and passes it as PhotoThumbnail's callback.
 */
package app.photopicker

import kotlin.jvm.internal.Lambda

import app.photo.model.Photo

internal class PhotoSelectHandler(
    private val viewModel: PhotoViewModel
) : Lambda<Unit>(1), (Photo) -> Unit {

    fun onPhotoSelect(photo: Photo) = viewModel.togglePhoto(photo)

    override fun invoke(p1: Photo) = onPhotoSelect(p1)

}
