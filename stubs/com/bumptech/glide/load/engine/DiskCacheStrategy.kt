/*
 * Stand-in for Glide's DiskCacheStrategy: the constants callers pass; the stand-in caches nothing.
 */
package com.bumptech.glide.load.engine

class DiskCacheStrategy private constructor() {
    companion object {
        @JvmField val ALL = DiskCacheStrategy()
        @JvmField val NONE = DiskCacheStrategy()
        @JvmField val DATA = DiskCacheStrategy()
        @JvmField val RESOURCE = DiskCacheStrategy()
        @JvmField val AUTOMATIC = DiskCacheStrategy()
    }
}
