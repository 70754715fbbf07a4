/*
 * Turns a Uri into a Bitmap, picking the source by its string prefix: http URLs are fetched over
 * HttpURLConnection, file URIs are read from disk, and anything else goes through the
 * ContentResolver with its MediaStore orientation applied. toBitmapRotated is the entry point and
 * pairs the bitmap with a flag saying whether rotation was applied.
 */
package app.imaging

import android.content.Context
import android.database.CursorIndexOutOfBoundsException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.core.net.toFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.URL

// The Boolean is true when the bitmap was rotated according to the stored orientation
fun Uri.loadContentBitmap(context: Context): Pair<Bitmap?, Boolean> {
    // When the resolver reports no MIME type, or the stream cannot be opened, the result is
    // Pair(null, false).
    return context.contentResolver.getType(this)?.let {
        context.contentResolver.openInputStream(this)?.use { inputStream ->
            val bitmap = BitmapFactory.decodeStream(inputStream) ?: return@use null
            // Any positive orientation rotates by that many degrees, so 90 gives a 90-degree turn;
            // zero or negative yields an immutable ARGB_8888 copy instead.
            when (val orientation = getExifOrientation(context)) {
                in 1..Int.MAX_VALUE -> Pair(bitmap!!.rotateBitmap(orientation.toFloat()), true)
                else -> Pair(bitmap.copy(Bitmap.Config.ARGB_8888, false), false)
            }.also { bitmap.recycle() }
        }
    } ?: Pair(null, false)
}

suspend fun Uri.fileToBitmap(): Bitmap? {
    val inputStream = withContext(Dispatchers.IO) {
        FileInputStream(toFile())
    }
    return inputStream.use {
        BitmapFactory.decodeStream(it)
    }
}

/**
 * Yields 0 when there is no cursor, it has no rows, or one of the two caught exceptions is thrown.
 */
fun Uri.getExifOrientation(context: Context): Int {
    var orientation = 0
    try {
        val cursor = context.contentResolver.query(
                this,
                arrayOf(MediaStore.Images.ImageColumns.ORIENTATION), // We only retrieve the orientation column
                null, null, null)
        if (cursor?.moveToFirst() == true) {
            orientation = cursor.getInt(0)
        }
        cursor?.close()
    }
    catch (e: CursorIndexOutOfBoundsException) {
        e.printStackTrace()
    }
    catch (e: IllegalStateException) {
        e.printStackTrace()
    }
    return orientation
}

fun Bitmap.rotateBitmap(angle: Float): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(angle)
    // Rotating the whole bitmap about the origin with filtering on; createBitmap sizes the result
    // to the rotated bounds.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}


suspend fun Uri.toBitmapRotated(context: Context): Pair<Bitmap?, Boolean> {
    return when {
        // These are prefix checks on the string form, so "https" also counts as "http".
        !(toString().startsWith("http")) ->
            when {
                (toString().startsWith("file")) -> Pair(fileToBitmap(), false)
                else -> this.loadContentBitmap(context)
            }
        else -> {
            Pair(urlToBitmap(), false)
        }
    }
}

/**
 * Any exception while connecting or decoding is printed and gives null.
 */
suspend fun Uri.urlToBitmap(): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        (withContext(Dispatchers.IO) { URL(this@urlToBitmap.toString()).openConnection() } as HttpURLConnection).apply {
            doInput = true
            withContext(Dispatchers.IO) { connect() }
        }.inputStream?.use {
            bitmap = BitmapFactory.decodeStream(it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return bitmap
}
