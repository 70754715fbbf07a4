/*
 * Translates each LoginLandingViewModel ViewAction into one step of the login flow. Google actions
 * go back into the view model, while completion and user-agreement requests go to the paywall view
 * model. Navigation and dialogs go to callbacks supplied by the screen. One instance is built per
 * effect in ScreenLoginLanding and receives every authEvents value in order.
 */
package app.paywall.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import app.flags.LoginLandingViewModel
import app.flags.LoginLandingViewModel.ViewAction
import app.flags.PaywallActivityViewModel

class LoginStateCollector(
    private val viewModel: LoginLandingViewModel,
    private val activity: ComponentActivity,
    private val payWallActivityViewModel: PaywallActivityViewModel,
    private val onLoginAccount: () -> Unit,
    private val onBack: () -> Unit,
    private val exitPaywall: () -> Unit,
    private val onShowAlertDialog: (String, String) -> Unit,
    private val showNoInternet: MutableState<Boolean>,

) {
    suspend fun handleLoginEvent(action: ViewAction) {
        when (action) {
            is ViewAction.ContinueRlGoogle -> {
                // The view model receives the activity only once the Google path begins.
                viewModel.bindActivity(activity)
            }

            is ViewAction.GetGoogleAccessToken -> {
                viewModel.getGoogleAccessToken(action.credential)
            }

            is ViewAction.Complete -> {
                payWallActivityViewModel.completeLogin()
            }

            is ViewAction.ContinueCalridor -> {
                onLoginAccount()
            }

            is ViewAction.NavigateHome -> {
                onBack()
            }

            is ViewAction.Dismiss -> {
                exitPaywall()
            }

            is ViewAction.ShowNoInternet -> {
                // showNoInternet is the screen's own state, so setting it makes the screen show
                // its dialog.
                setFlag(showNoInternet, true)
            }

            is ViewAction.ShowAlertDialog -> {
                onShowAlertDialog(action.title, action.message)
            }

            is ViewAction.GetUserAgreement -> {
                payWallActivityViewModel.requestUserAgreement(action.socialRegister)
            }
        }
    }
}
