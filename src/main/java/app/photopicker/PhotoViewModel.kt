/*
 * Keeps the picker's selection and turns user actions into one-shot events. Taps reach
 * togglePhoto, either directly or after onUnsplashPhotoClicked checks connectivity; togglePhoto
 * updates the selected list, then the select button's text and enabled flows.
 * onHeaderSelectClicked checks the selection, raises loading, logs analytics and sends the photos
 * for navigation. Failures such as the limit, no internet or an empty selection go through the
 * same event channel. allowMultiple decides both the limit and whether a new tap replaces the old
 * pick.
 */
package app.photopicker

import android.os.Bundle
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.auth.BitmapRepository
import app.auth.LocalDatabaseRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.imaging.NetworkUtils
import app.photo.model.Photo
import com.calridor.image.picker.utils.resusable.Enums.PhotoSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class PhotoViewModel(
    private val bitmapRepository: BitmapRepository,
    private val repository: LocalDatabaseRepository,
    private val firebaseAnalytics: AnalyticsTracker,
) : ViewModel() {
    // ---------- Navigation ----------

    private val _navigationFlow = Channel<PhotoEvent>()
    /**
     * A default Channel is rendezvous: each send suspends until a collector takes the event, which
     * is why sends are launched in viewModelScope. receiveAsFlow hands each event to only one
     * collector.
     */
    val navigationFlow: Flow<PhotoEvent> = _navigationFlow.receiveAsFlow()

    // ---------- Loading ----------

    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loadingFlow.asStateFlow()

    // ---------- Tabs ----------

    val tabTitles: List<String> = listOf("Album", "Unsplash")

    // ---------- Selection ----------

    private val _selectedPhotos =
        mutableStateListOf<Photo>()

    /**
     * Mirrors the selection size in the button label, for example "Select (3)" for three photos.
     */
    private val _selectButtonTextFlow = MutableStateFlow("Select")
    val selectButtonTextFlow: StateFlow<String> = _selectButtonTextFlow.asStateFlow()

    private val _selectButtonEnabledFlow = MutableStateFlow(false)
    val selectButtonEnabledFlow: StateFlow<Boolean> = _selectButtonEnabledFlow.asStateFlow()

    private var allowMultiple: Boolean = false

    /**
     * 10 in multiple mode and 1 otherwise. togglePhoto enforces it only in multiple mode, because
     * single mode replaces the previous pick instead.
     */
    val maxSelectionCount: Int
        get() = if (allowMultiple) 10 else 1

    private val ioDispatcher: CoroutineDispatcher get() = Dispatchers.IO

    // ---------- Public Helpers ----------

    fun isSelected(photo: Photo): Boolean {
        return _selectedPhotos.contains(photo)
    }

    fun togglePhoto(photo: Photo) {

        // For a new photo, multiple mode checks the limit first and single mode replaces the old
        // pick.
        if (!_selectedPhotos.contains(photo)) {

            if (allowMultiple) {
                // Example: with 10 photos already selected in multiple mode, an 11th tap sends
                // MaxPhotosReached and returns, leaving the list and both button flows unchanged.
                if (_selectedPhotos.size >= maxSelectionCount) {
                    viewModelScope.launch {
                        _navigationFlow.send(
                            PhotoEvent.MaxPhotosReached
                        )
                    }
                    return
                }
            } else {
                // Single selection: drop the previously selected photo
                _selectedPhotos.removeLastOrNull()
            }

            _selectedPhotos.add(photo)
        } else {
            _selectedPhotos.remove(photo)
        }

        // Button state is recomputed after every add or remove, so it always matches the list
        // size.
        if (_selectedPhotos.isEmpty()) {
            _selectButtonEnabledFlow.value = false
            _selectButtonTextFlow.value = "Select"
        } else {
            _selectButtonEnabledFlow.value = true
            _selectButtonTextFlow.value = "Select (${_selectedPhotos.size})"
        }
    }

    fun setLoading(isLoading: Boolean) {
        _loadingFlow.value = isLoading
    }

    fun setAllowMultiple(allow: Boolean) {
        allowMultiple = allow
    }

    // ---------- Unsplash ----------

    fun onUnsplashPhotoClicked(photo: Photo) {
        // Deselecting never needs the network. Only adding a photo while offline is refused with
        // InternetRequired, and the selection is left as it was.
        val isDeselect = _selectedPhotos.contains(photo)

        if (!isDeselect &&
            !NetworkUtils.isConnected(bitmapRepository.context)
        ) {
            viewModelScope.launch {
                _navigationFlow.send(PhotoEvent.InternetRequired)
            }
            return
        }

        togglePhoto(photo)
    }

    // ---------- Analytics ----------

    private fun logSelectPhotos() {
        val sources = _selectedPhotos.map { photo ->
            when (photo.source) {
                PhotoSource.LOCAL -> "cameraRoll"
                PhotoSource.UNSPLASH -> "unsplash"
            }
        }

        // Example: two local photos and then one Unsplash photo give PhotosCount 3 and PhotoSource
        // "cameraRoll, cameraRoll, unsplash".
        val bundle = Bundle().apply {
            putInt("PhotosCount", sources.size)
            putString("PhotoSource", sources.joinToString())
        }

        firebaseAnalytics.trackEvent(
            "Select_Photos_CTA",
            bundle
        )
    }

    // ---------- Header Select ----------

    fun onHeaderSelectClicked() {
        // An empty selection only produces NoPhotoSelected: nothing is logged and loading is not
        // touched.
        if (_selectedPhotos.isEmpty()) {
            viewModelScope.launch {
                _navigationFlow.send(PhotoEvent.NoPhotoSelected)
            }
            return
        }

        // Connectivity is checked only when the selection includes an Unsplash photo, so
        // local-only picks go ahead offline.
        val hasUnsplashPhoto =
            _selectedPhotos.any { it.source == PhotoSource.UNSPLASH }

        if (hasUnsplashPhoto &&
            !NetworkUtils.isConnected(bitmapRepository.context)
        ) {
            viewModelScope.launch {
                _navigationFlow.send(PhotoEvent.InternetRequired)
            }
            return
        }

        // Loading is raised on the calling thread before the background work starts.
        _loadingFlow.value = true
        // The photos are copied here, so later taps don't change the ones sent.
        val photos = _selectedPhotos.toList()
        // Analytics are logged before the navigation event is sent, and the send suspends until a
        // collector takes the event.
        viewModelScope.launch(ioDispatcher) {
            logSelectPhotos()
            _navigationFlow.send(
                PhotoEvent.NavToNextScreen(photos)
            )
        }
    }

    // ---------- Events ----------

    sealed class PhotoEvent {
        data class NavToNextScreen(val photos: List<Photo>) : PhotoEvent()
        /**
         * Sent when a multi-select tap would go past maxSelectionCount.
         */
        object MaxPhotosReached : PhotoEvent()
        object InternetRequired : PhotoEvent()
        object NoPhotoSelected : PhotoEvent()
    }
}
