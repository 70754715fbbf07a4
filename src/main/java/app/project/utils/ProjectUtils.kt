/*
 * Builds the projects for a set of chosen photos: each photo's preview is loaded (rotated upright)
 * and scaled to fit MAX_PREVIEW_SIZE, and becomes a Project without a mask yet. Photos whose image
 * can't be loaded are left out.
 */
package app.project.utils

import android.content.Context
import android.graphics.Bitmap
import app.imaging.toBitmapRotated
import app.photo.model.Photo
import app.project.Project
import kotlin.math.max
import kotlin.math.roundToInt

private const val MAX_PREVIEW_SIZE = 1024

suspend fun createProjects(photos: List<Photo>, context: Context): List<Project> = photos.mapNotNull { photo ->
    photo.previewUri.toBitmapRotated(context).first?.let { bitmap ->
        val scale = MAX_PREVIEW_SIZE.toFloat() / max(bitmap.width, bitmap.height)
        val preview = if (scale < 1f) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt(), (bitmap.height * scale).roundToInt(), true)
        } else bitmap
        Project(
            mask = null,
            previewBitmap = preview,
            previewWidth = preview.width,
            previewHeight = preview.height,
            previewUri = photo.previewUri,
            rawUri = photo.rawUri,
            rawWidth = photo.rawWidth,
            rawHeight = photo.rawHeight
        )
    }
}
