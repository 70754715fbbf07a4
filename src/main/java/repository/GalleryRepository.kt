/*
 * Hands the photo picker its photos as ApiResult lists of Photo: the whole device gallery or one
 * album from the media store, and the sample photos bundled as assets, both through GalleryLoader;
 * and pages of the photo search service (Unsplash), listed or searched, from the base URL that the
 * setting unsplash.url (a system property) gives. Each call runs on the IO dispatcher and gives
 * its failure as ApiResult.Error.
 */
package repository

import android.content.Context
import app.flow.ApiResult
import app.flow.safeApiCall
import app.photo.model.Photo
import com.calridor.image.picker.data.api.dto.DtoUnsplashPhoto
import com.google.gson.Gson
import com.google.gson.JsonParser
import gallery.EditMode
import gallery.GalleryLoader
import local.LocalPhoto
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import qj.GalleryPhoto

class GalleryRepository(
    context: Context,
    private val unsplashUrl: String? = System.getProperty("unsplash.url")
) {
    private val loader = GalleryLoader(context)
    private val client = OkHttpClient()
    // Kotlin sees Photo.Companion only as the class, not as Photo's static field; the companion
    // holds no state, so an own instance serves.
    private val photoFactory = Photo.Companion(null)

    suspend fun getGalleryPhotos(): ApiResult<List<Photo>> = safeApiCall { devicePhotos(null) }

    suspend fun getAlbumPhotos(name: String): ApiResult<List<Photo>> = safeApiCall { devicePhotos(name) }

    suspend fun getAssetPhotos(editMode: EditMode): ApiResult<List<Photo>> =
        safeApiCall { loader.getSamplePhotos(editMode).map(::toPhoto) }

    suspend fun getUnsplashPhotos(page: Int, pageSize: Int): ApiResult<List<Photo>> =
        safeApiCall { unsplashPhotos("photos", null, page, pageSize) }

    suspend fun searchUnsplashPhotos(query: String, page: Int, pageSize: Int): ApiResult<List<Photo>> =
        safeApiCall { unsplashPhotos("search/photos", query, page, pageSize) }

    private suspend fun devicePhotos(bucketName: String?): List<Photo> =
        loader.getPhotos(bucketName).map(::toPhoto)

    private fun toPhoto(photo: GalleryPhoto): Photo =
        photoFactory.fromAny(LocalPhoto(photo.id, photo.uri, photo.width, photo.height, photo.path))

    private fun unsplashPhotos(path: String, query: String?, page: Int, pageSize: Int): List<Photo> {
        val base = checkNotNull(unsplashUrl) { "unsplash.url is not set" }
        val url = base.toHttpUrl().newBuilder().addPathSegments(path).apply {
            if (query != null) addQueryParameter("query", query)
            addQueryParameter("page", page.toString())
            addQueryParameter("per_page", pageSize.toString())
        }.build()
        val body = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            check(response.isSuccessful) { "HTTP ${response.code} for $url" }
            response.body!!.string()
        }
        // A search answers {"results": [...]}, the plain list a bare array.
        val json = JsonParser.parseString(body)
        val items = if (query == null) json.asJsonArray else json.asJsonObject.getAsJsonArray("results")
        return Gson().fromJson(items, Array<DtoUnsplashPhoto>::class.java).map { photoFactory.fromAny(it) }
    }
}
