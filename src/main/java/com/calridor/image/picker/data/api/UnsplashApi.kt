/*
 * The photo search service's HTTP API (Unsplash's shape) as Retrofit calls: a page of the photo
 * list, and a page of the photos whose descriptions match a query. Both take the 1-based page and
 * the page size, and the access key as the Client-ID authorisation.
 */
package com.calridor.image.picker.data.api

import com.calridor.image.picker.data.api.dto.DtoUnsplashPhoto
import com.calridor.image.picker.data.api.dto.DtoUnsplashSearch
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface UnsplashApi {
    @GET("photos")
    suspend fun getPhotos(
        @Header("Authorization") auth: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): List<DtoUnsplashPhoto>

    @GET("search/photos")
    suspend fun searchPhotos(
        @Header("Authorization") auth: String,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): DtoUnsplashSearch
}
