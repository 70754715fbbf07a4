/*
 * Puts image files into the host's media store (the MediaProvider stand-in), as photos taken on a
 * device would be: each file becomes one image of the external volume whose album is the file's
 * folder. For the start (-Dlaunch.gallery) and the tests.
 */
package launcher

import android.content.ContentValues
import android.provider.MediaStore
import com.android.providers.media.MediaProvider
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

object MediaStoreFiles {
    /** Puts the files into a new media store, in place of what it held. */
    fun install(list: List<File>) {
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        for (file in list) {
            val values = ContentValues().apply {
                put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.name)
                put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png")
                put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/" + file.absoluteFile.parentFile.name)
            }
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            resolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
        }
    }
}
