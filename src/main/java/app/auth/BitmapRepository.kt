/*
 * Writes a project's bitmap out as a PNG in one of two ways: to a uniquely named temp file in a
 * "Share" folder under the app cache, returned as a FileProvider content URI, or into the shared
 * Pictures/RemoveBg collection through MediaStore. Both paths take the bitmap from the project and
 * do nothing when it yields null.
 */
package app.auth

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.imaging.BitmapUtils
import app.project.Project
import java.io.File

class BitmapRepository(val context: Context) {

    private val appContext = context

    private fun getCacheDir(): File {
        return appContext.cacheDir
    }

    /**
     * Creates the folder on demand, because createTempFile needs an existing directory.
     */
    private fun getShareDir(): File {
        val shareDir = File(getCacheDir(), "Share")
        if (!shareDir.exists())
            shareDir.mkdirs()
        return shareDir
    }

    /**
     * Returns null when the project produces no bitmap; otherwise the URI points at the PNG
     * written by BitmapUtils.saveBitmapPng.
     */
    suspend fun generateUri(project: Project): Uri? {
        var uri: Uri? = null

        project.saveRawImage(appContext)?.also { bitmap ->
            val authority = appContext.getPackageName() + ".provider"
            // The temp-file name is unique, so repeated shares never overwrite an earlier file.
            val file = File.createTempFile("image", ".png", getShareDir())
            uri = FileProvider.getUriForFile(appContext, authority, BitmapUtils.saveBitmapPng(bitmap, file))
        }

        return uri
    }

    /**
     * Prefers removeObjectBitmap and falls back to the raw image; the display name is the current
     * time in milliseconds.
     */
    suspend fun save(project: Project) {
        (project.removeObjectBitmap ?: project.saveRawImage(appContext))?.also { bitmap ->
            val resolver = appContext.contentResolver
            val now = System.currentTimeMillis()
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.ImageColumns.DISPLAY_NAME, now)
                put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png")
                put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/RemoveBg")
            }
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            BitmapUtils.saveBitmapToUri(appContext, bitmap, uri)
        }
    }
}
