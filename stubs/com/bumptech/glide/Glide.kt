/*
 * Stand-in for Glide (com.bumptech.glide), which is served only as an Android library: with(View or
 * Context).load(a Uri, an address, or a drawable resource id) with centerCrop, apply, placeholder,
 * transition and diskCacheStrategy (kept, not acted on), a listener, into(ImageView).
 * The image is read on a worker thread, from the network for http(s) addresses, from the app's
 * resources for an id and through the ContentResolver otherwise, decoded with BitmapFactory scaled
 * down near the view's size, and set on the view on the main thread; the listener hears of it first.
 */
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.io.InputStream
import java.net.URL
import java.util.concurrent.Executors

class Glide private constructor() {
    companion object {
        @JvmStatic
        fun with(view: View): RequestManager = RequestManager(view.context)

        @JvmStatic
        fun with(context: Context): RequestManager = RequestManager(context)
    }
}

class RequestManager internal constructor(private val context: Context) {
    fun load(uri: Uri?): RequestBuilder<Drawable> = RequestBuilder(context, uri)

    fun load(model: Any?): RequestBuilder<Drawable> = RequestBuilder(context, model)
}

class RequestBuilder<TranscodeType> internal constructor(private val context: Context, private val uri: Any?) {
    private var centerCrop = false
    private var placeholder = 0
    private var listener: RequestListener<TranscodeType>? = null

    fun centerCrop(): RequestBuilder<TranscodeType> = apply { centerCrop = true }

    fun apply(options: RequestOptions): RequestBuilder<TranscodeType> = apply { if (options.centerCrop) centerCrop = true }

    fun placeholder(resourceId: Int): RequestBuilder<TranscodeType> = apply { placeholder = resourceId }

    fun listener(listener: RequestListener<TranscodeType>?): RequestBuilder<TranscodeType> = apply { this.listener = listener }

    fun transition(options: DrawableTransitionOptions): RequestBuilder<TranscodeType> = this

    fun diskCacheStrategy(strategy: DiskCacheStrategy): RequestBuilder<TranscodeType> = this

    @Suppress("UNCHECKED_CAST")
    fun into(view: ImageView): ImageView {
        // Centre-crop only sets the view's scale type here; Glide crops the bitmap itself.
        if (centerCrop) view.scaleType = ImageView.ScaleType.CENTER_CROP
        if (placeholder != 0) view.setImageResource(placeholder)
        val source = uri ?: return view
        view.tag = source
        loader.execute {
            // Scales down toward a fixed 256 pixels, not toward the view's measured size as Glide
            // does; a 1000x800 image decodes with sample 2, to 500x400.
            val result = runCatching { decode(source, 256) }
            val bitmap = result.getOrNull()
            main.post {
                val listener = listener
                if (bitmap == null) {
                    listener?.onLoadFailed(GlideException(result.exceptionOrNull()?.message ?: "No image"), source, object : Target<TranscodeType> {}, true)
                    return@post
                }
                val drawable = BitmapDrawable(context.resources, bitmap)
                // Every load is reported as REMOTE with a null target, whatever its source; Glide
                // gives the actual source and target.
                if (listener?.onResourceReady(drawable as TranscodeType, source, null, DataSource.REMOTE, true) == true) return@post
                if (view.tag == source) view.setImageBitmap(bitmap)
            }
        }
        return view
    }

    private fun open(model: Any): InputStream? = when {
        model is Int -> context.resources.openRawResource(model)
        model is String -> open(Uri.parse(model))
        (model as Uri).scheme == "http" || model.scheme == "https" -> URL(model.toString()).openStream()
        else -> context.contentResolver.openInputStream(model)
    }

    private fun decode(uri: Any, target: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= target && bounds.outHeight / (sample * 2) >= target) sample *= 2
        return open(uri)?.use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
    }

    private companion object {
        val loader = Executors.newFixedThreadPool(2) { r -> Thread(r, "glide-stand-in").apply { isDaemon = true } }
        val main = Handler(Looper.getMainLooper())
    }
}
