/*
 * One photo of the photo search service as its JSON gives it: id, size, description and the
 * addresses of its sizes.
 */
package com.calridor.image.picker.data.api.dto

import com.google.gson.annotations.SerializedName

data class DtoUnsplashPhoto(
    val id: String,
    val width: Int,
    val height: Int,
    @SerializedName("description")
    val desc: String?,
    val urls: DtoUnsplashUrls?
)
