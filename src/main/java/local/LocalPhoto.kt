/*
 * One photo of the device's gallery: its MediaStore id and content URI, its size and the file path,
 * whose folder names its album.
 */
package local

import android.net.Uri

data class LocalPhoto(
    val id: Long,
    val uri: Uri,
    val width: Int,
    val height: Int,
    val path: String
)
