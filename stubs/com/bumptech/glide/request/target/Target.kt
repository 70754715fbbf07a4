/*
 * Stand-in for Glide's Target: the type listeners name; the stand-in loads straight into the view.
 */
package com.bumptech.glide.request.target

interface Target<R>
