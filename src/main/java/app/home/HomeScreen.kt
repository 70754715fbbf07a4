/*
 * Builds the home screen: a looping video at the top fades into a black background, followed by a
 * prompt and two option cards, with a settings icon pinned over the content. HomeScreen gathers
 * loading flags from three view models as Compose state. These flags drive spinners over the
 * object card or over the whole screen. It starts one project fetch and waits for a navigation
 * event that triggers onRemoveObject. VideoHolder keeps a single ExoPlayer across recompositions
 * and releases it when the video leaves the screen.
 */
package app.home

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import removeobj.viewmodel.RemoveObjectViewModel
import viewmodel.ProjectViewModel
import app.ui2.LoadingView
import app.ui2.OptionCard

@Composable
fun HomeScreen(
    projectViewModel: ProjectViewModel,
    onSetting: () -> Unit,
    onSelectPhoto: () -> Unit,
    onRemoveObject: () -> Unit
) {
    // hiltViewModel() returns the instance scoped to the nearest ViewModelStoreOwner, built by the
    // app's factory, so the same view models survive recomposition and configuration changes.
    val homeViewModel: HomeViewModel = hiltViewModel()
    val removeObjectViewModel: RemoveObjectViewModel = hiltViewModel()
    val activity = LocalContext.current as ComponentActivity

    val scrollState = rememberScrollState()
    // collectAsState turns each loading flow into Compose state, so every emission recomposes this
    // screen and shows or hides the matching LoadingView.
    val loadingState by homeViewModel.loadingFlow.collectAsState()
    val removeObjectLoading by removeObjectViewModel.loadingFlow.collectAsState()
    val projectLoading by projectViewModel.newTagVisibleState.collectAsState()


    // The Unit key runs the fetch only once when HomeScreen enters composition. Recompositions do
    // not repeat it, but leaving and re-entering the screen does.
    LaunchedEffect(Unit) { projectViewModel.fetchRmObjNewTag() }

    // collect never returns, so the collector needs its own effect. The constant key keeps it
    // running until HomeScreen leaves composition, which cancels it. Events other than
    // NavigateToRemoveObj are dropped.
    LaunchedEffect("RemoveObjectEvent") {
        removeObjectViewModel.eventsFlow.collect { event ->
            when (event) {
                RemoveObjectViewModel.UiEvent.NavigateToRemoveObj -> {
                    onRemoveObject()
                }

                else -> {}
            }
        }
    }
    Box(modifier = Modifier.background(color = Color.Black)) {
        // The -50dp offset shifts the whole column, video included, upward. verticalScroll lets
        // the content scroll when it is taller than the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .offset(y = (-50).dp)
                .verticalScroll(scrollState, enabled = true),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            VideoHolder(Modifier.wrapContentHeight())
            Spacer(Modifier.height(16.dp))
            Text(
                text = "What would you like to remove?",
                modifier = Modifier.padding(horizontal = 64.dp),
                color = Color.White,
                fontSize = 17.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // This card's loading flag is fixed at false, so it never shows a busy state.
                // Tapping it calls onSelectPhoto directly.
                OptionCard(
                    Modifier.weight(1f),
                    "Background",
                    painterResource(R.drawable.ic_background),
                    false,
                    onSelectPhoto
                )
                Spacer(Modifier.width(16.dp))
                // The extra Box lets LoadingView stack centered on top of the object card instead
                // of sitting beside it.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The card's own loading flag follows the project fetch. The overlay below
                    // follows the remove-object loading flag. A tap goes to the view model, which
                    // answers through the event flow collected above.
                    OptionCard(
                        Modifier,
                        "Object",
                        painterResource(R.drawable.ic_object),
                        projectLoading,
                        { removeObjectViewModel.onRemoveObject() }
                    )
                    if (removeObjectLoading) {
                        LoadingView(false)
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
        }

        // The icon is declared after the Column inside the same Box, so it is drawn above the
        // content and stays fixed while the column scrolls.
        Icon(
            Icons.Default.Settings,
            "",
            Modifier
                .align(Alignment.TopStart)
                .padding(24.dp)
                .clickable { onSetting() },
            Color.White
        )

        // As the last child of the Box, this overlay covers everything drawn earlier, including
        // the settings icon.
        if (loadingState) {
            LoadingView(false)
        }
    }
}

@Composable
private fun VideoHolder(modifier: Modifier) {
    val context = LocalContext.current
    // Building the player inside remember means the setup runs once per composition lifetime.
    // playWhenReady starts playback as soon as prepare finishes, and REPEAT_MODE_ONE loops the
    // clip endlessly.
    val player = remember {
        SimpleExoPlayer.Builder(context).build().apply {
            val rawDataSourceUri = RawResourceDataSource.buildRawResourceUri(R.raw.video)
            setMediaItem(MediaItem.fromUri(rawDataSourceUri))
            prepare()
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_ONE
        }
    }
    // The gradient runs from transparent at the top to black at the bottom, so the video blends
    // into the black screen background.
    val gradient by remember {
        mutableStateOf(Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
    }
    Box(modifier = modifier.fillMaxWidth()) {
        // The factory runs only when the view is created, so the remembered player is bound to a
        // single PlayerView.
        AndroidView(
            factory = {
                PlayerView(context).apply {
                    setPlayer(player)
                    // RESIZE_MODE_ZOOM fills the view by cropping the video rather than
                    // letterboxing it.
                    resizeMode =
                        com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    useController = false // To always show controls, set to `true`
                }
            }
        )

        // With the Unit key, disposal happens only when VideoHolder leaves composition. Releasing
        // the player there frees its decoders, and because remember discards the player at the
        // same moment, nothing uses it after release.
        DisposableEffect(Unit) {
            onDispose {
                // Release the player when the composable is removed from the UI
                player.stop()
                player.release()
            }
        }

        // Gradient overlay drawn over the video
        Box(
            modifier = Modifier
                .matchParentSize()
                .drawBehind { drawRect(gradient) }
        )
    }
}
