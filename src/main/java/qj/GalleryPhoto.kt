/*
 * One image found by GalleryLoader, in the media store or among the sample photos: its id, the
 * time it was last changed, its URI, its size and its file path.
 */
package qj

import android.net.Uri
import java.util.Date

data class GalleryPhoto(
    val id: Long,
    val dateModified: Date,
    val uri: Uri,
    val width: Int,
    val height: Int,
    val path: String
)
