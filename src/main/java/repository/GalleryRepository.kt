/*
 * Hands the photo picker its photos as ApiResult lists of Photo: the whole device gallery or one
 * album from the media store, and the sample photos bundled as assets, both through GalleryLoader;
 * and pages of the photo search service (Unsplash), listed or searched through its Retrofit API,
 * from the base URL and with the access key that the settings unsplash.url and unsplash.key (system
 * properties) give. Each call runs on the IO dispatcher and gives its failure as ApiResult.Error.
 */
package repository

import android.content.Context
import app.flow.ApiResult
import app.flow.safeApiCall
import app.photo.model.Photo
import com.calridor.image.picker.data.api.UnsplashApi
import gallery.EditMode
import gallery.GalleryLoader
import local.LocalPhoto
import qj.GalleryPhoto
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GalleryRepository(
    context: Context,
    private val unsplashUrl: String? = System.getProperty("unsplash.url"),
    private val unsplashKey: String = System.getProperty("unsplash.key", "")
) {
    private val loader = GalleryLoader(context)
    private val api by lazy {
        Retrofit.Builder().baseUrl(checkNotNull(unsplashUrl) { "unsplash.url is not set" })
            .addConverterFactory(GsonConverterFactory.create()).build().create(UnsplashApi::class.java)
    }
    // Kotlin sees Photo.Companion only as the class, not as Photo's static field; the companion
    // holds no state, so an own instance serves.
    private val photoFactory = Photo.Companion(null)

    suspend fun getGalleryPhotos(): ApiResult<List<Photo>> = safeApiCall { devicePhotos(null) }

    suspend fun getAlbumPhotos(name: String): ApiResult<List<Photo>> = safeApiCall { devicePhotos(name) }

    suspend fun getAssetPhotos(editMode: EditMode): ApiResult<List<Photo>> =
        safeApiCall { loader.getSamplePhotos(editMode).map(::toPhoto) }

    suspend fun getUnsplashPhotos(page: Int, pageSize: Int): ApiResult<List<Photo>> =
        safeApiCall { api.getPhotos("Client-ID $unsplashKey", page, pageSize).map { photoFactory.fromAny(it) } }

    suspend fun searchUnsplashPhotos(query: String, page: Int, pageSize: Int): ApiResult<List<Photo>> =
        safeApiCall { api.searchPhotos("Client-ID $unsplashKey", query, page, pageSize).results.map { photoFactory.fromAny(it) } }

    private suspend fun devicePhotos(bucketName: String?): List<Photo> =
        loader.getPhotos(bucketName).map(::toPhoto)

    private fun toPhoto(photo: GalleryPhoto): Photo =
        photoFactory.fromAny(LocalPhoto(photo.id, photo.uri, photo.width, photo.height, photo.path))
}
