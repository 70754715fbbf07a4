/*
 * Looks up photos[index] and applies keyMapper to it, so with NullKeyProvider every index yields
 * null. An index outside the list throws.
 */
package app.photopicker

import kotlin.jvm.internal.Lambda

import app.photo.model.Photo

// Maps a grid index to the content type of the photo at that index
class PhotoTypeIndexMapper(
    private val keyMapper: (Photo) -> Any?,
    private val photos: List<Photo>
) : Lambda<Any?>(1), (Int) -> Any? {

    fun typeAt(index: Int) = keyMapper(photos[index])

    override fun invoke(p1: Int) = typeAt(p1)

}
