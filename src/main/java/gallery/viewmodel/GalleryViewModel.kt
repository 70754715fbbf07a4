/*
 * Keeps the photo picker's state: device-gallery or album photos in a StateFlow, albums derived
 * from the gallery, bundled asset photos, and paged Unsplash results in snapshot lists. Each
 * loader launches in viewModelScope, wraps a repository call in resultFlow, keeps only
 * ApiResult.Success values and writes their data into state, ignoring other results. The selected
 * album decides what the next gallery load fetches. Unsplash paging shares one page counter
 * between browsing and searching.
 */
package gallery.viewmodel

import android.os.Bundle
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.flow.ApiResult
import app.flow.resultFlow
import app.photo.model.Album
import app.photo.model.Photo
import gallery.EditMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import repository.GalleryRepository

/**
 * Holds the photo picker's gallery, album, asset and Unsplash photo states.
 *
 * @property galleryPhotos [StateFlow] of the device gallery's or the selected album's photos as [Photo].
 * */
class GalleryViewModel(private val galleryRepo: GalleryRepository, private val firebaseAnalytics: AnalyticsTracker): ViewModel() {
    /**
     * Page index sent with both Unsplash requests; only a successful loadUnsplashPhoto advances
     * it.
     */
    private var page = 1
    private val pageSize = 30
    /**
     * Lets a forced gallery load suppress exactly one later non-forced call: reloadAll sets it,
     * the next loadGalleryPhotos() clears it and returns, and the call after that loads.
     */
    private var skipNextLoad = false
    /**
     * Set by deferGalleryLoad and consumed once by loadPendingGallery, which then forces a
     * refresh.
     */
    private var galleryLoadPending = false

    private val unsplashPhotos = mutableStateListOf<Photo>()
    private val albums = mutableStateListOf<Album>()
    private val _galleryPhotos = MutableStateFlow<List<Photo>>(emptyList())
    val galleryPhotos: StateFlow<List<Photo>> = _galleryPhotos.asStateFlow()

    private val _selectedAlbum = MutableStateFlow<Album?>(null)
    /**
     * Exposes the mutable flow, so writers other than selectAlbum can also change the selection.
     */
    val selectedAlbumFlow: MutableStateFlow<Album?> get() = _selectedAlbum

    /**
     * Keeps the first album for each name, so albums named A, B, A yield A, B.
     */
    val distinctAlbums: List<Album>
        get() {
            val seen = mutableSetOf<String?>()
            val result = mutableListOf<Album>()
            albums.forEach {
                if (seen.add(it.name)) {
                    result.add(it)
                }
            }
            return result
        }

    private val assetPhotos = mutableStateListOf<Photo>()
    val assetPhotoList: SnapshotStateList<Photo> get() = assetPhotos

    var editMode = EditMode.REMOVE_BG // default edit mode

    val unsplashList get() =  unsplashPhotos

    fun loadPendingGallery() {
        if (galleryLoadPending) {
            galleryLoadPending = false
            loadGalleryPhotos(forceRefresh = true)
        }
    }

    fun deferGalleryLoad() {
        galleryLoadPending = true
    }

    fun reloadAll() {
        loadUnsplashPhoto()
        loadGalleryPhotos(forceRefresh = true)
    }

    // A new pick starts from all photos rather than from the album chosen for the last one.
    fun resetSelectedAlbum() {
        _selectedAlbum.value = null
    }

    fun resetUnsplashPaging() {
        // A search still under way would add its old page to the cleared list.
        searchJob?.cancel()
        page = 1
        unsplashPhotos.clear()
    }

    private var searchJob: Job? = null

    /**
     * Appends the current page of the query's results and advances page, so the next call brings
     * the next page; a new query's photos join earlier ones unless resetUnsplashPaging cleared the
     * list first.
     */
    fun searchUnsplashPhoto(query: String) {
        searchJob = viewModelScope.launch {
            resultFlow {
                galleryRepo.searchUnsplashPhotos(query, page, pageSize)
            }.filterIsInstance<ApiResult.Success<List<Photo>>>().map { page++; it.data }.collect {
                unsplashPhotos.addAll(it.toList())
            }
        }
    }


    fun logAllowAccess(params: Bundle) {
        firebaseAnalytics.trackEvent("Allow_Photo_Library_Access_CTA", params)
    }

    fun selectAlbum(album: Album) {
        _selectedAlbum.value = album
    }

    /**
     * Photos without a category are skipped, and groupBy keeps first-seen order: categories x,
     * null, y, x give album x with two photos, then album y.
     */
    private fun buildAlbums(photos: List<Photo>) {
        albums.clear()
        val groups = photos
            .filter { !it.category.isNullOrEmpty() }
            .groupBy { it.category.orEmpty() }

        groups.forEach { (name, items) ->
            albums.add(Album(name, items))
        }
    }


    fun loadAssetsPhotos() {
        // The list is cleared right away, so it stays empty until the repository's result arrives.
        assetPhotos.clear()

        viewModelScope.launch {
            resultFlow { galleryRepo.getAssetPhotos(editMode) }
                .filterIsInstance<ApiResult.Success<List<Photo>>>()
                .map { success ->
                    val list = success.data
                    // Orders assets by the digit right before the file extension.
                    list.sortedWith(compareBy {
                        // The sort key is the character before the last '.' in the path, so
                        // "img3.png" sorts as 3; a non-digit gives null, which compareBy places
                        // first.
                        val name = it.previewUri.path!!
                        val index = name.lastIndexOf('.')
                        name[index - 1].digitToIntOrNull()
                    })
                }.collect {
                    assetPhotos.addAll(it)
                }
        }
    }

    fun loadGalleryPhotos(forceRefresh: Boolean = false) {
        if (forceRefresh) {
            skipNextLoad = true
        } else if (skipNextLoad) {
            skipNextLoad = false
            return
        }

        viewModelScope.launch {
            resultFlow {
                val album = _selectedAlbum.value
                if (album == null) {
                    galleryRepo.getGalleryPhotos()
                } else {
                    galleryRepo.getAlbumPhotos(album.name)
                }
            }
                .filterIsInstance<ApiResult.Success<List<Photo>>>()
                .map { it.data }
                .collect { photos ->
                    _galleryPhotos.value = photos.toList()
                    // Albums are rebuilt only from the whole gallery, so viewing one album does
                    // not shrink the album list.
                    if (_selectedAlbum.value == null) {
                        buildAlbums(photos)
                    }
                }
        }
    }

    /**
     * page advances inside map, only after a successful result and before the photos are appended.
     */
    fun loadUnsplashPhoto() {
        viewModelScope.launch {
            resultFlow {
                galleryRepo.getUnsplashPhotos(page, pageSize)
            }
                .filterIsInstance<ApiResult.Success<List<Photo>>>()
                .map { success ->
                    page++
                    success.data
                }
                .collect {
                    unsplashPhotos.addAll(it.toList())
                }
        }
    }
}
