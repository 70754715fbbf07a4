/*
 * Describes a background as a type plus untyped content and renders it to a Bitmap of the
 * requested size. The content's expected class depends on the type: a color string, a
 * GradientPreset, or an image name or URI string. A mismatch fails at the cast.
 */
package com.calridor.core.data.domain

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import androidx.annotation.Keep
import app.imaging.BitmapUtils.loadAssetBitmap
import app.imaging.BitmapUtils.parseColor
import app.imaging.BitmapUtils.renderGradient
import app.imaging.CvImageUtils.fitBitmap
import app.imaging.toBitmapRotated
import java.io.File

@Keep
data class BackgroundPreset(
    val type: BackgroundType,
    val content: Any
) {
    suspend fun asBitmap(
        width: Int,
        height: Int,
        context: Context
    ): Bitmap? = when (type) {
        BackgroundType.COLOR -> {
            Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            ).apply {
                eraseColor(parseColor(content as String))
            }
        }

        BackgroundType.GRADIENT -> {
            with(content as GradientPreset) {
                renderGradient(content, Size(width, height))
            }
        }

        BackgroundType.IMAGE -> {
            // The string is tried first as an asset under background, then as a URI. Whichever
            // loads is fitted to the size, and the result is null if neither loads.
            content.let {
                (loadAssetBitmap(
                    "background${File.separator}${it as String}",
                    context
                ) ?: (Uri.parse(it).toBitmapRotated(
                    context = context
                ).first)
                )
                    ?.let { bitmap -> fitBitmap(bitmap, width, height) }
            }
        }
    }
}
