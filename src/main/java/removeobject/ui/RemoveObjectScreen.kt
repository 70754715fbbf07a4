/*
 * Builds the remove-object screen: a native RemoveObjectView hosted in Compose, with a status
 * snackbar drawn over its bottom edge. Three launched effects start once when the screen enters
 * composition. One forwards view-model UI events to the hosted view, one starts data loading, and
 * one shows a dialog for project events. A Ref is shared between the view factory, which fills it,
 * and the UI event collector, which reads it. Back presses go to the same callback that the view
 * receives.
 */
package removeobject.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.calridor.core.data.utils.Enums.AssetPackInstallStatus
import com.calridor.remove_obj.ui.RemoveObjectView
import removeobj.viewmodel.RemoveObjectViewModel
import app.ui2.ThemePalette
import viewmodel.ProjectViewModel
import kotlin.jvm.internal.Ref

/**
 * Draws nothing until readyFlow is true. After that, the label is chosen from the asset pack
 * install status, and the download percentage is appended while the status is DOWNLOADING.
 */
@Composable
fun CustomSnackBar(
    modifier: Modifier,
    viewModel: RemoveObjectViewModel
) {
    val ready by viewModel.readyFlow.collectAsState()
    if (!ready) {
        return
    }
    val installStatus = viewModel.packInstallStatus.collectAsState()
    val progress = viewModel.progress.collectAsState()
    viewModel.progress.collectAsState().value
    // The state is keyed on install status, so each new status rebuilds it. It starts visible for
    // any status except NOT_INSTALLED; for example, a move from NOT_INSTALLED to DOWNLOADING shows
    // the snackbar.
    val snackBarVisible = remember(installStatus.value) {
        mutableStateOf(installStatus.value != AssetPackInstallStatus.NOT_INSTALLED)
    }
    if (snackBarVisible.value) {
            val label = when (installStatus.value) {
                AssetPackInstallStatus.NO_INTERNET -> {
                    "Please switch on your internet and restart app to install background images"
                }

                AssetPackInstallStatus.DOWNLOADING -> {
                    "Downloading model...${progress.value}%"
                }

                AssetPackInstallStatus.WAITING_FOR_WIFI -> {
                    "Waiting for Wifi..."
                }

                AssetPackInstallStatus.TRANSFERRING -> {
                    "Transferring..."
                }

                else -> {
                    // Any other status calls dismissReady on the view model, hides the snackbar
                    // and returns before Snackbar is composed, so nothing is drawn for that
                    // status.
                    viewModel.dismissReady()
                    snackBarVisible.value = false
                    return
                }
            }
            // The action slot is empty, so the snackbar shows only its text and offers no button.
            Snackbar(
                modifier = modifier.padding(8.dp),
                action = {},
                backgroundColor = Color(ThemePalette.instance.getSnackbarBackground().toULong()),
                contentColor = Color.White
            ) {
                Text(label)
            }
    }
}

@Composable
fun RemoveObjectScreen(
    projectViewModel: ProjectViewModel,
    onBackPressed: () -> Unit,
    onDoneClicked: () -> Unit
) {
    // Hilt supplies the view model from the nearest ViewModelStoreOwner, so the same instance
    // survives recomposition.
    val viewModel: RemoveObjectViewModel = hiltViewModel()
    // The factory writes the created view into this holder, and RemoveObjectEventCollector reads
    // it whenever an event arrives.
    val renderView = Ref.ObjectRef<RemoveObjectView>()
    // The cast throws ClassCastException if the hosting context is not an Activity; the save
    // dialog needs an Activity.
    val context = LocalContext.current as Activity

    // The key is constant, so the effect starts once when the screen enters composition and is
    // cancelled when it leaves. collect suspends for the life of the flow, so each flow needs its
    // own effect.
    LaunchedEffect(key1 = "Remove Object Events") {
        val listener = RemoveObjectEventCollector(renderView)
        viewModel.eventsFlow.collect(listener)
    }



    // Runs loadData once for each entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadData()
    }

    LaunchedEffect(key1 = "Project Events") {
        val listener = ProjectEventCollector(context)
        projectViewModel.events.collect(listener)
    }
    BackHandler(true) {
        onBackPressed()
    }
    // The render view fills the parent. The snackbar is composed later, so it draws on top, pinned
    // to the bottom across the full width.
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (renderViewRef, snackBarRef) = createRefs()
        AndroidView(
            modifier = Modifier.constrainAs(renderViewRef, FillParentConstraints),
            factory = RemoveObjectViewFactory(
                viewModel,
                projectViewModel,
                onBackPressed,
                onDoneClicked,
                renderView
            ),
        )
        CustomSnackBar(
            modifier = Modifier.constrainAs(snackBarRef, BottomEdgeConstraints),
            viewModel = viewModel
        )
    }

}
