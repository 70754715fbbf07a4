/*
 * Turns image URIs shared into the app into Photos: each readable image becomes one Photo whose
 * preview, thumbnail and raw URI are the shared URI, with the image's size read from its bounds.
 * A URI that can't be read or decoded gives no Photo.
 */
package loader

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import app.photo.model.Photo
import com.calridor.image.picker.utils.resusable.Enums

object UriLoader {

    fun load(uri: Uri, context: Context): Collection<Photo> {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        runCatching {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return emptyList()
        return listOf(
            Photo(uri.hashCode().toLong(), uri, uri, null, uri, bounds.outWidth, bounds.outHeight, null, Enums.PhotoSource.LOCAL)
        )
    }

    fun loadAll(uris: List<Uri>, context: Context): Collection<Photo> = uris.flatMap { load(it, context) }
}
