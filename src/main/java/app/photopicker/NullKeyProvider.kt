/*
 * Returns null for every input, and PhotoListGridContent uses it as the content-type mapper.
 */
package app.photopicker

import kotlin.jvm.internal.Lambda

object NullKeyProvider : Lambda<Nothing?>(1), (Any?) -> Nothing? {

    override fun invoke(p1: Any?): Nothing? = null

}
