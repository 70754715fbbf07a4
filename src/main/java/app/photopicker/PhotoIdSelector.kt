/*
 * Returns the photo's id, which PhotoListGridContent uses as the key for each item.
 */
package app.photopicker

import kotlin.jvm.internal.Lambda

import app.photo.model.Photo

internal object PhotoIdSelector : Lambda<Any>(1), (Photo) -> Any {

    override fun invoke(p1: Photo): Any = p1.id

}
