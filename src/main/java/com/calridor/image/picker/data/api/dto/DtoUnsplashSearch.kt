/*
 * One page of a photo search as the service's JSON gives it: the number of matches and of pages,
 * and this page's photos.
 */
package com.calridor.image.picker.data.api.dto

import com.google.gson.annotations.SerializedName

data class DtoUnsplashSearch(
    val total: Int,
    @SerializedName("total_pages")
    val totalPages: Int,
    val results: List<DtoUnsplashPhoto>
)
