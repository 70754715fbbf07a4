/*
 * Shows the photo picking screen and decides what happens with the picked photos, based on the
 * gallery's current edit mode. In the background and object removal modes, it loads the photos
 * into projects on the main dispatcher and stores them in the shared project view model. It then
 * moves to the process or object removal screen only if at least one project loaded. In the
 * background image mode, it makes the first photo an image background preset, sets the edit mode
 * back to background removal and goes back. Later routes read the state left in the gallery,
 * project and post-process view models.
 */
package com.calridor.removebg.ui.main

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.calridor.core.data.domain.BackgroundPreset
import com.calridor.core.data.domain.BackgroundType
import gallery.viewmodel.GalleryViewModel
import gallery.EditMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.project.utils.createProjects
import app.navigation.Destination
import app.navigation.NavEvent
import app.navigation.NavigationHandler
import app.photopicker.PhotoScreen
import process.PostProcessViewModel
import app.ui.safeclick.ClickThrottle
import viewmodel.ProjectViewModel

/**
 * The fragment supplies the context for failure toasts, and the activity is passed to the bitmap
 * loader.
 */
class PhotoRoute(
    private val galleryViewModel: GalleryViewModel,
    private val navigationHandler: NavigationHandler,
    private val clickThrottle: ClickThrottle,
    private val postProcessViewModel: PostProcessViewModel,
    private val projectViewModel: ProjectViewModel,
    private val fragment: MainFragment,
    private val activity: ComponentActivity,
) {

    @Composable
    fun renderContent(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // This scope is tied to this composition, so loading jobs launched from it are cancelled
        // when the screen leaves composition.
        val coroutineScope = rememberCoroutineScope()

        PhotoScreen(
            onBackPressed = ResetEditModeAndBackAction(
                galleryViewModel,
                navigationHandler,
            ),
            onSelectAlbum = {
                clickThrottle.invokeThrottled {
                    // Goes through the click throttle, so repeated taps are limited by its rules.
                    NavigateToAlbumAction(
                        navigationHandler,
                    )()
                }
            },
            galleryViewModel = galleryViewModel,
            onNextScreen = { photos ->
                when (galleryViewModel.editMode) {
                    // Background removal loads the picked photos, saves them as projects and then
                    // opens the Process destination.
                    EditMode.REMOVE_BG -> {
                        coroutineScope.launch(context = Dispatchers.Main) {
                            // Calling async and then await at once adds no concurrency: it just
                            // suspends until createProjects returns, inheriting the launched
                            // Main context.
                            val projects = async {
                                createProjects(
                                    photos = photos,
                                    context = activity,
                                )
                            }.await()


                            // The check below reads the view model's projects after this set, not
                            // the local result, so a failed load still replaces the stored
                            // projects.
                            projectViewModel.projects = projects

                            // Empty means no picked photo became a project, so the user stays on
                            // this screen and sees a toast instead of navigating.
                            if (projectViewModel.projects.isEmpty()) {
                                android.widget.Toast.makeText(
                                    fragment.requireContext(),
                                    "Failed to load selected image, please try again later",
                                    android.widget.Toast.LENGTH_LONG,
                                )
                                    .show()
                            } else {
                                // Logged before navigating, so crash reports show which branch
                                // ran.
                                Firebase.crashlytics.log("PhotoScreen::onNextScreen-process")

                                clickThrottle.invokeThrottled() {
                                    navigationHandler.send(NavEvent.Navigate(Destination.Process.INSTANCE))

                                }
                            }
                        }
                    }
                    // Same load, store and check flow as background removal, but with its own log
                    // tag and ending at the RemoveObject destination.
                    EditMode.REMOVE_OBJ -> {
                        coroutineScope.launch(context = Dispatchers.Main) {
                            val projects = async {
                                createProjects(
                                    photos = photos,
                                    context = activity,
                                )
                            }.await()


                            projectViewModel.projects = projects

                            if (projectViewModel.projects.isEmpty()) {
                                android.widget.Toast.makeText(
                                    fragment.requireContext(),
                                    "Failed to load selected image, please try again later",
                                    android.widget.Toast.LENGTH_LONG,
                                )
                                    .show()
                            } else {
                                Firebase.crashlytics.log("PhotoScreen::onNextScreen-removeObj")
                                clickThrottle.invokeThrottled() {
                                    navigationHandler.send(NavEvent.Navigate(Destination.RemoveObject.INSTANCE))
                                }
                            }
                        }

                    }
                    // Nothing is loaded here, and only the first photo is used. With no photos,
                    // firstOrNull gives null and toString turns it into the text "null".
                    EditMode.BACKGROUND_IMAGE -> {
                        val preset = BackgroundPreset(
                            type = BackgroundType.IMAGE,
                            content = photos.firstOrNull()?.rawUri.toString(),
                        )

                        postProcessViewModel.selectPreset(preset)
                        // Resetting the mode means the next pick from this screen takes the
                        // background removal path unless the mode is changed again.
                        galleryViewModel.editMode = EditMode.REMOVE_BG
                        // Pops back instead of moving forward, leaving the preset selected in
                        // postProcessViewModel for the previous screen.
                        navigationHandler.send(NavEvent.Back())
                    }

                    else -> {}
                }
            },
        )
    }
}
