/*
 * Hosts the view-based login layout inside Compose and routes two event streams, one from the
 * paywall activity view model and one from an activity-scoped login view model. Four login flows
 * are collected as state and read in the binding's update block, so any change re-runs updateState
 * on the inflated views. Login outcomes either re-enable the button, raise a no-internet dialog
 * held in local remembered state, show an alert through the caller, or navigate. Most navigation
 * paths first clear the login view model's errors so they do not reappear on the next visit, and
 * the keyboard is hidden on disposal.
 */
package app.paywall.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth2.onBindViewModel
import app.auth2.updateState
import app.flags.LoginViewModel
import app.flags.PaywallActivityViewModel
import app.paywall.binding.LoginBinding

/**
 * Login screen hosting the view-based login layout and reacting to login and paywall events.
 */

@Composable
fun ScreenLogin(
    payWallActivityViewModel: PaywallActivityViewModel,
    onBack: () -> Unit,
    onShowAlertDialog: (String, String) -> Unit,
    exitPaywall: () -> Unit,
    onBackToPaywallHome: () -> Unit,
    onBackToSetting: () -> Unit
) {
    val activity = LocalContext.current as ComponentActivity
    val viewModel: LoginViewModel = hiltViewModel(viewModelStoreOwner = activity)

    val emailError = viewModel.emailError.collectAsState()
    val passwordError = viewModel.passwordError.collectAsState()
    val formValid = viewModel.formValid.collectAsState()
    val buttonEnabled = viewModel.buttonEnabled.collectAsState()
    // Held locally rather than in the view model, so it starts as false whenever this screen
    // re-enters composition; the ShowNoInternet event sets it and the dialog's dismiss clears it.
    val showNoInternet = remember { mutableStateOf(false) }


    // Observe Paywall Activity events
    LaunchedEffect("ScreenPaywallActivityEvent") {
        // Only the back-to-setting event and the three exit events are handled here; every other
        // paywall event is ignored by this screen.
        payWallActivityViewModel.events.collect { event ->
            when (event) {
                PaywallActivityViewModel.Event.BackToSetting -> {
                    viewModel.clearErrors()
                    onBackToSetting()
                }

                PaywallActivityViewModel.Event.ExitOnError,
                PaywallActivityViewModel.Event.ExitPurchase,
                PaywallActivityViewModel.Event.ExitPaywall -> {
                    // Clear error messages
                    viewModel.clearErrors()
                    exitPaywall()
                }

                else -> {
                    /* Do nothing */
                }
            }
        }
    }


    LaunchedEffect("ScreenLoginEvent") {
        viewModel.events.collect { event ->
            when (event) {
                LoginViewModel.LoginEvent.LoginFailed -> {
                    // A failed attempt re-enables the button so another attempt can be made.
                    viewModel.setButtonEnabled(true)
                }
                LoginViewModel.LoginEvent.ShowNoInternet  -> {
                    showNoInternet.setVisibleFlag(true)
                }
                LoginViewModel.LoginEvent.LoginSucceeded -> {

                    // When the paywall activity view model says not to return, it continues the
                    // flow itself; otherwise errors are cleared and the caller goes back to the
                    // paywall home.
                    if (!(payWallActivityViewModel.shouldReturnAfterLogin())) {

                        payWallActivityViewModel.continueAfterLogin()
                    } else {
                        // Clear error messages
                        viewModel.clearErrors()
                        onBackToPaywallHome()
                    }
                }
                is LoginViewModel.LoginEvent.ShowAlertDialog -> {
                    onShowAlertDialog(event.title, event.message)
                 }

                // Both events leave through the same onBack callback after clearing errors.
                LoginViewModel.LoginEvent.NavigateToSignUp,
                LoginViewModel.LoginEvent.NavigateBack -> {
                    // Clear error messages
                    viewModel.clearErrors()
                    onBack()
                 }
            }
        }
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    // Hide the soft keyboard when this composable leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            keyboardController?.hide()
        }
    }


// The factory inflates without a parent and binds the view model once. The update block runs on
// first layout and again whenever a state it reads changes.
AndroidViewBinding(
    factory = { inflater, parent, attached ->
        LoginBinding.inflate(inflater, null, false).also { binding ->
            binding.onBindViewModel(viewModel, activity)
        }
   },
    modifier = Modifier.fillMaxSize(),
    update = {
        updateState(

            hasError = passwordError.readSecondState(),
            emailValid = emailError.readFirstState(),
            loginEnabled = formValid.readThirdState(),
            inProgress = buttonEnabled.readFourthState(),
            activity = activity
        )
    }
)

  // The dialog stays shown until dismissed, which writes false back to the remembered flag and
  // removes the dialog on the next recomposition.
  if (showNoInternet.readVisibleFlag()) {
      NoInternetDialog(
      onDismiss = {
          showNoInternet.setVisibleFlag(false)
      }
      )
  }
}

// Helper functions to read boolean state values
private fun State<Boolean>.readLoadingFlag(): Boolean = this.value

private fun State<Boolean>.readErrorFlag(): Boolean = this.value

private fun State<Boolean>.readSuccessFlag(): Boolean = this.value

private fun State<Boolean>.readEnabledFlag(): Boolean = this.value

/**
 * Reads and writes go through Compose state, so a write here schedules recomposition of the screen
 * that reads the flag.
 */
private fun MutableState<Boolean>.readVisibleFlag(): Boolean = this.value
private fun MutableState<Boolean>.writeVisibleFlag(value: Boolean) { this.value = value }

private fun State<Boolean>.readFirstState(): Boolean = this.readLoadingFlag()

private fun State<Boolean>.readSecondState(): Boolean = this.readErrorFlag()

private fun State<Boolean>.readThirdState(): Boolean = this.readSuccessFlag()

private fun State<Boolean>.readFourthState(): Boolean = this.readEnabledFlag()

private fun MutableState<Boolean>.setVisibleFlag(value: Boolean) = this.writeVisibleFlag(value)
