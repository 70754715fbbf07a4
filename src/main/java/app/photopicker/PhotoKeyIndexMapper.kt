/*
 * Looks up photos[index] and applies keyMapper to it, so with PhotoIdSelector the key is the
 * photo's id. An index outside the list throws.
 */
package app.photopicker

import kotlin.jvm.internal.Lambda

import app.photo.model.Photo

// Maps a grid index to the key of the photo at that index
class PhotoKeyIndexMapper(
    private val keyMapper: (Photo) -> Any?,
    private val photos: List<Photo>
) : Lambda<Any?>(1), (Int) -> Any? {

    fun keyAt(index: Int) = keyMapper(photos[index])

    override fun invoke(p1: Int) = keyAt(p1)

}
