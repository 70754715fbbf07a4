/*
 * Stand-in for Glide's RequestOptions: the scale transforms callers apply; the stand-in honours
 * centre-crop and shows the others as the view's own scale type does.
 */
package com.bumptech.glide.request

class RequestOptions private constructor(internal val centerCrop: Boolean) {
    companion object {
        @JvmStatic
        fun centerCropTransform(): RequestOptions = RequestOptions(true)

        @JvmStatic
        fun fitCenterTransform(): RequestOptions = RequestOptions(false)

        @JvmStatic
        fun centerInsideTransform(): RequestOptions = RequestOptions(false)
    }
}
