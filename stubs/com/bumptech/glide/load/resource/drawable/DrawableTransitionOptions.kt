/*
 * Stand-in for Glide's DrawableTransitionOptions: withCrossFade(), which the stand-in's loads accept
 * and show without a fade.
 */
package com.bumptech.glide.load.resource.drawable

class DrawableTransitionOptions private constructor() {
    companion object {
        @JvmStatic
        fun withCrossFade(): DrawableTransitionOptions = DrawableTransitionOptions()
    }
}
