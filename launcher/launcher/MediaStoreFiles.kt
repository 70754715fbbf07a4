/*
 * The host's media store for the start and the tests (Robolectric has none): image files put into
 * it answer MediaStore.Images queries of the external volume (all photos, or one bucket, named by
 * the file's folder) with id, size, path and date in seconds, and open through the ContentResolver.
 */
package launcher

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import org.robolectric.Robolectric

class MediaStoreFiles : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(arrayOf("_id", "width", "height", "_data", "date_modified", "bucket_display_name"))
        if (uri != MediaStore.Images.Media.EXTERNAL_CONTENT_URI) return cursor
        files.forEachIndexed { i, file ->
            val bucket = file.absoluteFile.parentFile?.name
            if (selection != null && args?.firstOrNull() != bucket) return@forEachIndexed
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(file.path, it) }
            cursor.addRow(arrayOf<Any?>(i + 1L, size.outWidth, size.outHeight, file.absolutePath, file.lastModified() / 1000, bucket))
        }
        return cursor
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files[uri.lastPathSegment!!.toInt() - 1], ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri) = "image/*"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        private var files: List<File> = emptyList()

        /** Puts the files into the media store, in place of what it held. */
        fun install(list: List<File>) {
            files = list
            Robolectric.buildContentProvider(MediaStoreFiles::class.java).create(ProviderInfo().apply { authority = MediaStore.AUTHORITY })
        }
    }
}
