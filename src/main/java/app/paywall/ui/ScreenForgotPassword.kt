/*
 * Shows the password-reset form as an inflated view binding inside Compose and keeps it in step
 * with an activity-scoped view model. The view model's email-focus, email-validity and submitting
 * flows are collected as Compose state. Their values are read inside the binding's update block,
 * so any change re-runs updateState. A separate collector turns one-off view model events into a
 * toast, a submitting flag, or a reset of flags followed by the back callback, and the soft
 * keyboard is hidden when the screen leaves composition.
 */
package app.paywall.ui

import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth2.onBindViewModel
import app.auth2.updateState
import app.flags.ForgotPasswordViewModel
import app.paywall.binding.ForgotPasswordBinding

@Composable
fun ScreenForgotPassword(onBack: () -> Unit, onReset: () -> Unit) {
    val activity = LocalContext.current as ComponentActivity
    // Scoping to the activity makes this instance outlive the screen and be shared with any other
    // screen that asks the activity for it, so its flags persist between visits.
    val viewModel: ForgotPasswordViewModel = hiltViewModel(viewModelStoreOwner = activity)

    val emailFocusedState = viewModel.emailFocused.collectAsState()
    val emailValidState = viewModel.emailValid.collectAsState()
    val submittingState = viewModel.submitting.collectAsState()


    // A constant key starts the collector once on entry and keeps it running across
    // recompositions; it is cancelled when the screen leaves composition.
    LaunchedEffect("ScreenForgotPasswordEvent") {
        viewModel.events.collect { event ->
            when (event) {
                is ForgotPasswordViewModel.ForgotPasswordState.AuthError -> {
                    Toast.makeText(activity, event.errorMessage, Toast.LENGTH_SHORT).show()
                }
                is ForgotPasswordViewModel.ForgotPasswordState.MagicLinkSent -> {
                    viewModel.setSubmitting(true)
                }
                is ForgotPasswordViewModel.ForgotPasswordState.NavigateBack -> {

                    // Both flags are cleared before leaving because the activity-scoped view model
                    // would otherwise still report email focus or submitting on the next visit.
                    viewModel.setEmailFocused(false)
                    viewModel.setSubmitting(false)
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

// Forgot Password AndroidViewBinding
AndroidViewBinding(
    factory = { inflater, parent, attached ->
        ForgotPasswordBinding.inflate(inflater, null, false).also { binding ->
            binding.onBindViewModel(viewModel, activity)
        }
   },
    modifier = Modifier.fillMaxSize(),
    update = {
        updateState(
            emailValid = emailFocusedState.readFirstFlag(),
            sendEnabled = emailValidState.readSecondFlag(),

            showSent = submittingState.readThirdFlag(),
            activity = activity
        )
    }
)

}

private fun State<Boolean>.readFlagOne(): Boolean = this.value

private fun State<Boolean>.readFlagTwo(): Boolean = this.value

private fun State<Boolean>.readFlagThree(): Boolean = this.value


/**
 * Each accessor returns the state's current value, and doing that read inside the update block is
 * what makes Compose re-run updateState on change.
 */
private fun State<Boolean>.readFirstFlag(): Boolean = readFlagOne()

private fun State<Boolean>.readSecondFlag(): Boolean = readFlagTwo()

private fun State<Boolean>.readThirdFlag(): Boolean = readFlagThree()
