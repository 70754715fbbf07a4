/*
 * Shows a full-screen splash layout with a Lottie animation and turns SplashScreenViewModel state
 * into navigation. Wait passes the context to handleExternalPhotos, NavToHome calls onNextScreen,
 * and NavToProcessScreen passes its projects to onProcessScreen.
 */
package app.splash

import android.view.LayoutInflater
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.home.R
import app.photo.model.Photo
import app.project.Project
import com.airbnb.lottie.LottieAnimationView

@Composable
fun SplashScreen(
    onNextScreen: () -> Unit,
    onProcessScreen: (List<Project>) -> Unit,
    navigating: Boolean,
    listPhotoSelected: List<Photo>
) {
    val context = LocalContext.current
    val viewModel: SplashScreenViewModel = hiltViewModel()
    // These setters run on every recomposition, so the view model always holds the latest
    // navigating flag and selected photos.
    viewModel.navigating = navigating
    viewModel.photos = listPhotoSelected

    // The constant key starts collection once when the screen enters composition and keeps it
    // running across recompositions until the screen leaves.
    LaunchedEffect(
        key1 = "SplashScreenEvents",
        block = {
            viewModel.uiState.collect {
                when (it) {
                    SplashScreenViewModel.UiState.Wait -> {
                        viewModel.handleExternalPhotos(context)
                    }
                    SplashScreenViewModel.UiState.NavToHome -> {
                        onNextScreen.invoke()
                    }
                    is SplashScreenViewModel.UiState.NavToProcessScreen -> {
                        onProcessScreen.invoke(it.projects)
                    }
                }
            }
        })

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The factory runs once when the view is created, so viewModel.animatorListener is handed
        // to the animation view only once.
        AndroidView(
            factory = {
                LayoutInflater.from(it).inflate(R.layout.layout_splash_screen, null).apply {
                    this.findViewById<LottieAnimationView>(R.id.lottieAnimationView)
                        ?.addAnimatorListener(viewModel.animatorListener)
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
}
