/*
 * Hosts the login landing screen in Compose. It ties an activity-scoped LoginLandingViewModel to a
 * view-binding layout and routes the Google sign-in activity result back into that view model. Two
 * long-lived collectors turn paywall events and login actions into navigation callbacks or the
 * no-internet dialog flag.
 */
package app.paywall.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth2.bindLoginButtons
import app.flags.LoginLandingViewModel
import app.flags.PaywallActivityViewModel
import app.paywall.binding.LoginLandingBinding

@Composable
fun ScreenLoginLanding(
    onBack: () -> Unit,
    onShowAlertDialog: (String, String) -> Unit,
    onLoginAccount: () -> Unit,
    exitPaywall: () -> Unit,
    payWallActivityViewModel: PaywallActivityViewModel
) {
    val activity: ComponentActivity = LocalContext.current as ComponentActivity
    // Passing the activity as owner scopes the view model to the activity rather than to this
    // composable.
    val viewModel: LoginLandingViewModel = hiltViewModel(activity)
    // Set true by LoginStateCollector on ShowNoInternet and cleared when the dialog is dismissed;
    // remember keeps it across recompositions.
    val showNoInternet: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }
    // The launcher is remembered, so reassigning it on each recomposition hands over the same
    // registered launcher. Any result code other than RESULT_OK, cancel included, goes to the
    // failure path.
    viewModel.signInLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult()) {
        if (it.resultCode != Activity.RESULT_OK) {
            viewModel.onGoogleSignInLauncherFailure(it.resultCode)
        } else {
            viewModel.onGoogleSignInResult(it.data)
        }

    }
    // A constant key starts each effect once on entering composition and cancels it on leaving, so
    // collection never restarts on recomposition.
    LaunchedEffect(key1 = "ScreenPaywallActivityEvent") {
        val collector = PaywallEventCollector(exitPaywall, onBack)
        payWallActivityViewModel.events.collect {
            collector.handleEvent(it)
        }
    }
    LaunchedEffect(key1 = "ScreenLoginLandingEvent") {
        val collector = LoginStateCollector(
            viewModel,
            activity,
            payWallActivityViewModel,
            onLoginAccount,
            onBack,
            exitPaywall,
            onShowAlertDialog,
            showNoInternet
        )
        viewModel.authEvents.collect {
            collector.handleLoginEvent(it)
        }
    }
    val loadingState: State<Boolean> = viewModel.loadingState.collectAsState()
    // The factory inflates and binds the buttons once; update reruns when loadingState changes and
    // pushes the flag to the paywall view model.
    AndroidViewBinding(
        factory = { inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean ->
            LoginLandingBinding.inflate(inflater, null as ViewGroup?, false).also {
                it.bindLoginButtons(viewModel, payWallActivityViewModel, activity)
            }
        }, modifier = Modifier.fillMaxWidth(), update = {
            payWallActivityViewModel.updateLoading(readFlagStateValue(loadingState))
        }
    )
    if (showNoInternet.value)
        // Dismissing clears the flag, which removes the dialog on the next recomposition.
        NoInternetDialog {
            showNoInternet.value = false
        }
}

fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

fun readFlagStateValue(state: State<Boolean>): Boolean {
    return state.value
}
