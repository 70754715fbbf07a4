/*
 * Turns the end of the splash animation and incoming external photos into one-off navigation
 * events sent over a channel. When the animation ends, it sends NavToHome if navigating is set and
 * Wait otherwise, but sends nothing while external photos are being handled. handleExternalPhotos
 * sets that flag, builds projects from the photos list on the IO dispatcher, sends
 * NavToProcessScreen, then clears the flag.
 */
package app.splash

import android.animation.Animator
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.BitmapRepository
import app.auth.LocalDatabaseRepository
import app.photo.model.Photo
import app.project.Project
import app.project.utils.createProjects
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SplashScreenViewModel(
    private val bitmapRepository: BitmapRepository,
    private val repository: LocalDatabaseRepository
) : ViewModel() {

    var navigating = false
    private var handlingExternal = false
    /**
     * An unbuffered channel suspends each send until the collector of uiState receives it, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val _uiState = Channel<UiState>()
    val uiState = _uiState.receiveAsFlow()

    /**
     * handleExternalPhotos reads this list when it builds projects, so it should be set before
     * that call.
     */
    var photos : List<Photo> = emptyList()

    val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // Don't nav to home if we're about to navigate to process.
            if (!handlingExternal) {
                if (navigating) {
                    viewModelScope.launch {
                        _uiState.send(UiState.NavToHome)
                    }
                } else {
                    viewModelScope.launch {
                        _uiState.send(UiState.Wait)
                    }
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    }

    private fun getDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    fun handleExternalPhotos(context: Context) {
        // Set before launching, so an animation that ends during the background work cannot also
        // send a home or wait event.
        handlingExternal = true
        viewModelScope.launch(getDispatcher()) {
            val projectList = async { createProjects(photos, context) }

            _uiState.send(
                UiState.NavToProcessScreen(projectList.await())
            )
            handlingExternal = false
        }
    }

    sealed class UiState {
        object Wait : UiState()
        data class NavToProcessScreen(val projects: List<Project>) : UiState()
        object NavToHome : UiState()
    }
}
