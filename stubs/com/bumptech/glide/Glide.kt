/*
 * Stand-in for Glide (com.bumptech.glide), which is served only as an Android library: with(View)
 * .load(Uri) with centerCrop, transition and diskCacheStrategy (kept, not acted on), into(ImageView).
 * The image is read on a worker thread, from the network for http(s) addresses and through the
 * ContentResolver otherwise, decoded with BitmapFactory scaled down near the view's size, and set on
 * the view on the main thread.
 */
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.io.InputStream
import java.net.URL
import java.util.concurrent.Executors

class Glide private constructor() {
    companion object {
        @JvmStatic
        fun with(view: View): RequestManager = RequestManager(view.context)
    }
}

class RequestManager internal constructor(private val context: Context) {
    fun load(uri: Uri?): RequestBuilder = RequestBuilder(context, uri)
}

class RequestBuilder internal constructor(private val context: Context, private val uri: Uri?) {
    private var centerCrop = false

    fun centerCrop(): RequestBuilder = apply { centerCrop = true }

    fun transition(options: DrawableTransitionOptions): RequestBuilder = this

    fun diskCacheStrategy(strategy: DiskCacheStrategy): RequestBuilder = this

    fun into(view: ImageView): ImageView {
        if (centerCrop) view.scaleType = ImageView.ScaleType.CENTER_CROP
        val source = uri ?: return view
        view.tag = source
        loader.execute {
            val bitmap = runCatching { decode(source, 256) }.getOrNull() ?: return@execute
            main.post { if (view.tag == source) view.setImageBitmap(bitmap) }
        }
        return view
    }

    private fun open(uri: Uri): InputStream? = when (uri.scheme) {
        "http", "https" -> URL(uri.toString()).openStream()
        else -> context.contentResolver.openInputStream(uri)
    }

    private fun decode(uri: Uri, target: Int): Bitmap? {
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
