/*
 * The addresses of one searched photo's sizes: raw, regular and thumb.
 */
package com.calridor.image.picker.data.api.dto

data class DtoUnsplashUrls(
    val raw: String?,
    val regular: String?,
    val thumb: String?
)
