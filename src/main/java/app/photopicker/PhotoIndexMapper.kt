/*
 * Looks up photos[index] and returns keyMapper's result for that photo. An index outside 0 until
 * photos.size throws instead of returning.
 */
package app.photopicker

import kotlin.jvm.internal.Lambda

import app.photo.model.Photo

// Maps a grid index to what the mapper gives for the photo at that index
class PhotoIndexMapper(
    private val keyMapper: (Photo) -> Any?,
    private val photos: List<Photo>
) : Lambda<Any?>(1), (Int) -> Any? {

    fun photoIndexKey(index: Int) = keyMapper(photos[index])

    override fun invoke(p1: Int) = photoIndexKey(p1)

}
