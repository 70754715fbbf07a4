/*
 * Holds one cut-out edit: a preview bitmap and its size, a raw asset URI and size, an optional
 * alpha mask, and export settings. renderMasked scales a source bitmap to fit a target box with
 * its aspect ratio kept, then applies the mask so only masked pixels stay opaque, and can trim the
 * result to its content. createImage works from the preview and saveRawImage works from the
 * full-resolution raw asset. Both centre that masked cut-out on a square canvas, compute a crop,
 * paint the chosen background behind the object and then crop. Requested sizes are rounded up to
 * even numbers. Because the mask is mutable through setMask, every later render uses the latest
 * mask.
 */
package app.project

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import app.imaging.BitmapUtils
import app.imaging.CvImageUtils
import app.imaging.toBitmapRotated
import com.calridor.core.data.domain.BackgroundPreset
import java.util.UUID

/**
 * Being a data class, copy() is shallow, so copies share the same Bitmap instances, and equality
 * also compares the mutable mask and export settings.
 */
data class Project(
    val id: String = UUID.randomUUID().toString(),

    private var mask: Bitmap?,
    val previewBitmap: Bitmap,
    private val previewWidth: Int,
    private val previewHeight: Int,

    // Preview asset
    val previewUri: Uri,

    // Raw asset
    private val rawUri: Uri,
    private val rawWidth: Int,
    private val rawHeight: Int,

    // Optional object-removal bitmap
    var removeObjectBitmap: Bitmap? = null,

    // Export settings
    var cropToBounds: Boolean = false,
    var backgroundPreset: BackgroundPreset? = null  // Selected background for export
) {
    /**
     * Counts the mask changes, so views showing this project render it again after an edit.
     */
    var revision: Int = 0
        private set

    /**
     * Round up to nearest even number
     */
    private fun roundUpToEven(value: Int): Int {
        // For example, 1081 becomes 1082 and 1080 stays as it is.
        return if (value % 2 != 0) value + 1 else value
    }

    /**
     * Returns the preview-resolution export. Width and height bound the scaled object; they are
     * not the exact output size.
     */
    suspend fun createImage(
        width: Int = previewWidth,
        height: Int = previewHeight,
        context: android.content.Context? = null
    ): Bitmap? {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isAntiAlias = true

        // Round target dimensions to even numbers
        val targetWidth = roundUpToEven(width)
        val targetHeight = roundUpToEven(height)

        // Create masked bitmap (actual object size, no padding yet)
        val maskedBitmap = renderMasked(previewBitmap, targetWidth, targetHeight, false)
        val objectWidth = maskedBitmap.width
        val objectHeight = maskedBitmap.height

        // The square side is the longer edge. An 800x600 object sits on an 800x800 canvas at y =
        // 100.
        val size = maxOf(objectWidth, objectHeight)

        // Create square bitmap for background support
        val result = createBitmap(size, size)
        val canvas = Canvas(result)

        // Center the object
        val x = (canvas.width - objectWidth) / 2f
        val y = (canvas.height - objectHeight) / 2f
        canvas.drawBitmap(maskedBitmap, x, y, paint)
        if (maskedBitmap != previewBitmap) {
            maskedBitmap.recycle()
        }

        // Determine crop bounds
        val crop = if (cropToBounds) {
            // Bounds are measured before the background is drawn, so they follow the object's own
            // alpha and not the opaque fill.
            BitmapUtils.getContentBounds(result)
        } else {
            // Standard crop - centered object bounds
            val x = (canvas.width - objectWidth) / 2
            val y = (canvas.height - objectHeight) / 2
            android.graphics.Rect(x, y, x + objectWidth, y + objectHeight)
        }

        // Apply background if selected
        if (backgroundPreset != null && context != null) {
            // If the preset yields no bitmap, a blank bitmap of the same size is used in its
            // place.
            val backgroundBitmap = backgroundPreset?.asBitmap(size, size, context)
                ?: createBitmap(size, size)

            // Draw background BEHIND existing content
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)

            // With DST_OVER the background lands only under and around existing pixels, so the
            // object stays on top.
            val bgX = (canvas.width - backgroundBitmap.width) / 2f
            val bgY = (canvas.height - backgroundBitmap.height) / 2f
            canvas.drawBitmap(backgroundBitmap, bgX, bgY, paint)

            // Clearing the xfermode keeps later draws with this paint in normal source-over mode.
            paint.xfermode = null
            backgroundBitmap.recycle()
        }

        // Apply crop if calculated
        return if (crop != null) BitmapUtils.cropBitmap(result, crop) else result
    }

    /**
     * The cut-out alone at preview size, with no background, for the background tiles to show.
     */
    suspend fun genBackground(): Bitmap? = createImage()

    /**
     * Returns null when there is no mask; otherwise the mask resized to the even-rounded size.
     */
    fun getScaledMask(width: Int, height: Int): Bitmap? {
        return mask?.let {
            val roundedWidth = roundUpToEven(width)
            val roundedHeight = roundUpToEven(height)
            CvImageUtils.resizeBitmap(it, roundedWidth, roundedHeight)
        }
    }

    fun hasMask(): Boolean = mask != null

    /**
     * The output takes the size of the scaled image, not the target box. A 4000x3000 source fitted
     * into 1000x1000 gives 1000x750.
     */
    fun renderMasked(
        originalBitmap: Bitmap = previewBitmap,
        width: Int = previewWidth,
        height: Int = previewHeight,
        cropToContent: Boolean = cropToBounds
    ): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isAntiAlias = true

        // Round target dimensions to even numbers
        val targetWidth = roundUpToEven(width)
        val targetHeight = roundUpToEven(height)

        // Scale original bitmap to target size
        val scaledOriginal = scaleKeepAspect(originalBitmap, targetWidth, targetHeight)
        val bitmapWidth = scaledOriginal.width
        val bitmapHeight = scaledOriginal.height

        // Create masked output bitmap (actual object size)
        var result = createBitmap(bitmapWidth, bitmapHeight)
        val canvas = Canvas(result)

        // Draw original object
        val x = (canvas.width - bitmapWidth) / 2f
        val y = (canvas.height - bitmapHeight) / 2f
        canvas.drawBitmap(scaledOriginal, x, y, paint)
        if (scaledOriginal != previewBitmap) {
            scaledOriginal.recycle()
        }

        // Apply mask (mask has same dimensions as scaledOriginal = bitmap dimensions)
        mask?.let { rawMask ->
            val scaledMask = CvImageUtils.resizeBitmap(rawMask, bitmapWidth, bitmapHeight)

            // Cut out background area using the mask
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

            val maskX = (canvas.width - scaledMask.width) / 2f
            val maskY = (canvas.height - scaledMask.height) / 2f
            // DST_IN keeps each existing pixel scaled by the mask's alpha, so areas where the mask
            // is transparent become transparent.
            canvas.drawBitmap(scaledMask, maskX, maskY, paint)

            paint.xfermode = null
            scaledMask.recycle()
        }
        
        // If no content bounds are found, or the crop returns null, the uncropped result is kept.
        if (cropToContent) {
            val cropBounds = BitmapUtils.getContentBounds(result)
            if (cropBounds != null) {
                result = BitmapUtils.cropBitmap(result, cropBounds) ?: result
            }
        }
        
        return result
    }
    
    /**
     * Fits the image inside the target box. For a 4000x3000 source (aspect 1.333), a 1000x1000
     * target gives 1000x750, while a 2000x1000 target is wider and gives 1333x1000. A non-positive
     * target returns the input unchanged.
     */
    fun scaleKeepAspect(image: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        // Safety check
        if (targetHeight <= 0 || targetWidth <= 0) return image
        
        val srcAspect = image.width.toFloat() / image.height
        val targetAspect = targetWidth.toFloat() / targetHeight
        
        val (finalWidth, finalHeight) = when {
            targetAspect > srcAspect -> {
                // Target is wider relative to source -> constrain by height
                val h = targetHeight
                // toInt truncates, so the derived edge can come out one pixel short.
                val w = (h * srcAspect).toInt()
                w to h
            }
            else -> {
                // Target is taller/narrower relative to source -> constrain by width
                val w = targetWidth
                val h = (w / srcAspect).toInt()
                w to h
            }
        }
        
        return image.scale(finalWidth, finalHeight)
    }

    /**
     * Builds the export from the raw asset at its decoded resolution and returns null if decoding
     * fails. Because the context is required here, a selected background is always applied.
     */
    suspend fun saveRawImage(context: android.content.Context): Bitmap? {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isAntiAlias = true

        // Only the bitmap half of the returned pair is used.
        val originalBitmap = rawUri.toBitmapRotated(context).first ?: return null
        // renderMasked already returns a NEW bitmap (or cropped copy), so we can recycle originalBitmap immediately
        val maskedBitmap = renderMasked(originalBitmap, originalBitmap.width, originalBitmap.height, false)
        val objectWidth = maskedBitmap.width
        val objectHeight = maskedBitmap.height
        // renderMasked has already drawn the scaled source into its own output, so the decoded
        // original is no longer needed after its size is read.
        originalBitmap.recycle() 

        val size = maxOf(objectWidth, objectHeight)

        // Create square bitmap for background support
        val result = createBitmap(size, size)
        val canvas = Canvas(result)

        // Center the object
        val x = (canvas.width - objectWidth) / 2f
        val y = (canvas.height - objectHeight) / 2f
        canvas.drawBitmap(maskedBitmap, x, y, paint)
        maskedBitmap.recycle() // Recycle the masked temp bitmap

        // Determine crop bounds
        val crop = if (cropToBounds) {
            // As in createImage, the crop is measured before the background is added.
            BitmapUtils.getContentBounds(result)
        } else {
            // Standard crop - centered object bounds
            val cropX = (canvas.width - objectWidth) / 2
            val cropY = (canvas.height - objectHeight) / 2
            android.graphics.Rect(cropX, cropY, cropX + objectWidth, cropY + objectHeight)
        }

        // Apply background if selected
        if (backgroundPreset != null) {
            val backgroundBitmap = backgroundPreset?.asBitmap(size, size, context)
                ?: createBitmap(size, size)

            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)

            val bgX = (canvas.width - backgroundBitmap.width) / 2f
            val bgY = (canvas.height - backgroundBitmap.height) / 2f
            canvas.drawBitmap(backgroundBitmap, bgX, bgY, paint)

            paint.xfermode = null
            backgroundBitmap.recycle()
        }

        // The same crop rule as createImage applies, now at raw resolution.
        return if (crop != null) BitmapUtils.cropBitmap(result, crop) else result
    }

    /**
     * Stores the result of resizing the given mask to its own dimensions rather than the passed
     * reference. Passing null clears the mask, so hasMask returns false and renders come out
     * unmasked.
     */
    fun setMask(newMask: Bitmap?) {
        revision++
        this.mask = newMask?.let {
            CvImageUtils.resizeBitmap(it, it.width, it.height)
        }
    }

}
