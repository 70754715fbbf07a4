/*
 * Stand-in for Glide's GlideException: why a load failed, as listeners are told.
 */
package com.bumptech.glide.load.engine

class GlideException(message: String) : Exception(message)
