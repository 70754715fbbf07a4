/*
 * Stand-in for Glide's DrawableTransitionOptions: withCrossFade() (with or without a duration), which the stand-in's loads accept
 * and show without a fade.
 */
package com.bumptech.glide.load.resource.drawable

class DrawableTransitionOptions private constructor() {
    companion object {
        @JvmStatic
        fun withCrossFade(): DrawableTransitionOptions = DrawableTransitionOptions()

        @JvmStatic
        fun withCrossFade(duration: Int): DrawableTransitionOptions = DrawableTransitionOptions()
    }
}
