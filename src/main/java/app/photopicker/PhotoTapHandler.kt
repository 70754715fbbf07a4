/*
 * Forwards a tapped photo to viewModel.togglePhoto, which is the same call PhotoSelectHandler
 * makes.
 */
package app.photopicker

import kotlin.jvm.internal.Lambda

import app.photo.model.Photo

internal class PhotoTapHandler(
    private val viewModel: PhotoViewModel
) : Lambda<Unit>(1), (Photo) -> Unit {

    fun onPhotoTap(photo: Photo) = viewModel.togglePhoto(photo)

    override fun invoke(p1: Photo) = onPhotoTap(p1)

}
