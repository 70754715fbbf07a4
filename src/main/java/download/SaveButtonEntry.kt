/*
 * The save screen: the projects to save, each with its selection toggle, a select-all toggle, Save
 * and Share, and a home icon that asks before leaving. It carries out the view model's one-shot
 * commands: its dialogs, the Android share sheet, the way home and, once enough saves or shares
 * have been made in this visit, the in-app review.
 */
package download

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui2.ProjectImage
import viewmodel.ProjectViewModel

/**
 * Request code handed to requestInAppReview once this visit's count of review events reaches the
 * number the event asks for.
 */
private const val REVIEW_REQUEST_CODE = 1001

@Composable
fun SaveButtonEntry(
    projectViewModel: ProjectViewModel,
    onNavigateBack: () -> Unit,
    onNavigateHome: () -> Unit
) {
    // The context must be a ComponentActivity, or this cast throws ClassCastException; the
    // activity is needed to start the share chooser and the in-app review.
    val activity = LocalContext.current as ComponentActivity
    // hiltViewModel takes the DownloadViewModel from the nearest ViewModelStoreOwner, so it
    // outlives recomposition.
    val viewModel: DownloadViewModel = hiltViewModel()
    // These flows are collected without an initial value, which makes them StateFlows; each update
    // recomposes the screen.
    val items by viewModel.projectItemsFlow.collectAsState()
    val allSelected by viewModel.allSelectedFlow.collectAsState()
    val anySelected by viewModel.anySelectedFlow.collectAsState()
    val status by viewModel.statusTextFlow.collectAsState()
    // Holds the last ShowDialog event; null means no dialog is shown.
    var dialog by remember { mutableStateOf<DownloadViewModel.UiEvent.ShowDialog?>(null) }
    // Counts review events in this composition only; it starts again from zero whenever the screen
    // leaves composition.
    var reviewCount by remember { mutableIntStateOf(0) }

    // The Unit key runs this once each time the screen enters composition, handing the shared
    // project list to this screen's view model.
    LaunchedEffect(Unit) { viewModel.setProjects(projectViewModel.projects) }
    // The constant key starts one collector that recomposition does not restart; leaving the
    // screen cancels it.
    LaunchedEffect("DownloadEvents") {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is DownloadViewModel.UiEvent.ShowDialog -> dialog = event
                is DownloadViewModel.UiEvent.ShowAndroidShare -> {
                    // ACTION_SEND_MULTIPLE with the whole list in EXTRA_STREAM shares every image
                    // at once. The read-permission flag lets the receiving app open the content
                    // URIs.
                    val share = Intent(Intent.ACTION_SEND_MULTIPLE)
                        .setType("image/png")
                        .putParcelableArrayListExtra(Intent.EXTRA_STREAM, event.uris)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // A null title lets the chooser show the system's default title.
                    activity.startActivity(Intent.createChooser(share, null))
                    // This runs as soon as the chooser starts, not when a target is picked, so it
                    // runs even when the user cancels the share.
                    viewModel.onShareSuccess()
                }
                is DownloadViewModel.UiEvent.LaunchInAppReview -> {
                    reviewCount += 1
                    // The check is ==, not >=, so only one event in a visit asks for a review:
                    // with requiredLaunchNumber 3 the third event asks, and the fourth and later
                    // do not.
                    if (reviewCount == event.requiredLaunchNumber) viewModel.requestInAppReview(activity, REVIEW_REQUEST_CODE)
                }
                DownloadViewModel.UiEvent.NavigateHome -> onNavigateHome()
            }
        }
    }

    Column(Modifier.fillMaxSize().background(Color.Black)) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onNavigateBack) { Icon(Icons.Default.ArrowBack, "Back", tint = Color.White) }
            Text("Download", color = Color.White, modifier = Modifier.weight(1f))
            IconButton(onClick = { viewModel.homeIconClicked() }) { Icon(Icons.Default.Home, "Home", tint = Color.White) }
        }
        Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = allSelected, onCheckedChange = { viewModel.toggleAllProjects() })
            Text("Select all", color = Color.White)
        }
        // Two fixed columns; weight(1f) gives the grid the height left over, so the status and
        // buttons stay at the bottom.
        LazyVerticalGrid(GridCells.Fixed(2), Modifier.weight(1f).padding(8.dp)) {
            items(items) { item ->
                Box(
                    Modifier.padding(4.dp).aspectRatio(1f)
                        .border(2.dp, if (item.isSelected) Color(0xFFB71564) else Color.DarkGray)
                        .clickable { viewModel.toggleProjectSelection(item.project) }
                ) {
                    // The image that will be saved, drawn as the Batch Edit tiles draw it.
                    ProjectImage(Modifier.fillMaxSize().padding(4.dp), item.project)
                    // Tapping the tile or its checkbox calls the same toggle, so both flip the
                    // same selection.
                    Checkbox(item.isSelected, { viewModel.toggleProjectSelection(item.project) }, Modifier.align(Alignment.TopEnd))
                }
            }
        }
        // The status text and progress bar are shown only while the status is non-null.
        status?.let {
            Text(it, color = Color.White, modifier = Modifier.padding(horizontal = 16.dp))
            LinearProgressIndicator(viewModel.progressFraction, Modifier.fillMaxWidth().padding(16.dp))
        }
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.Center) {
            // Save and Share stay disabled while no project is selected.
            Button(onClick = { viewModel.saveButtonClicked() }, enabled = anySelected) { Text("Save") }
            Spacer(Modifier.width(16.dp))
            Button(onClick = { viewModel.shareButtonClicked() }, enabled = anySelected) { Text("Share") }
        }
    }

    // A tap outside clears the dialog and also calls hideHomeDialog. A button clears the dialog
    // before running its callback. An empty description leaves out the text slot, and a missing
    // positive button leaves the confirm slot empty.
    dialog?.let { shown ->
        AlertDialog(
            onDismissRequest = { dialog = null; viewModel.hideHomeDialog() },
            title = { Text(shown.title) },
            text = if (shown.description.isNotEmpty()) ({ Text(shown.description) }) else null,
            confirmButton = {
                shown.positive?.let { button -> TextButton({ dialog = null; button.callback?.invoke() }) { Text(button.title) } }
            },
            dismissButton = shown.negative?.let { button -> { TextButton({ dialog = null; button.callback?.invoke() }) { Text(button.title) } } }
        )
    }
}
