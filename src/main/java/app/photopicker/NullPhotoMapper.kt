/*
 * Returns null for any input, and PhotoGridContent uses it as the content-type mapper.
 */
package app.photopicker

import kotlin.jvm.internal.Lambda

object NullPhotoMapper : Lambda<Nothing?>(1), (Any?) -> Nothing? {

    override fun invoke(p1: Any?): Nothing? = null

}
