/*
 * Shows the paywall by inflating a view binding inside Compose and wiring it to a screen view
 * model and an activity-level view model. Events from the home view model are routed to the
 * activity view model, to billing calls or to the caller's callbacks, while activity actions close
 * the screen through onBack. Pay-wall state and billing radio state are collected as Compose state
 * and rebound to the views on each update. The billing connection ends when the screen leaves
 * composition.
 */
package app.paywall.ui

import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.hilt.navigation.compose.hiltViewModel
import app.flags.PaywallActivityViewModel
import app.imaging.BitmapUtils
import app.paywall.PayWallHomeUiRadioGroup
import app.paywall.binding.PayWallHomeBinding
import com.calridor.removebg.ui.main.GoBackAction
import com.calridor.feature.paywall.bindRadioUiModel
import com.calridor.feature.paywall.bindUiState
import com.calridor.feature.paywall.bindViewModel
import com.calridor.feature.paywall.viewmodel.PayWallHomeViewModel

@Composable
fun ScreenPaywall(
    onBack: () -> Unit,
    onShowAlertDialog: (title: String, message: String) -> Unit,
    onLogin: () -> Unit,
    payWallActivityViewModel: PaywallActivityViewModel,
) {
    // The host must be a ComponentActivity, or this cast throws.
    val context = LocalContext.current as ComponentActivity
    // Passing the activity as owner scopes the view model to the activity, so other callers in the
    // same activity get this same instance.
    val viewModel = hiltViewModel<PayWallHomeViewModel>(context)
    val state = viewModel.payWallStateFlow.collectAsState().value
    val radioState = viewModel.billingState.collectAsState()
    // The constant Unit key makes this run once per entry into composition.
    LaunchedEffect(Unit) { viewModel.updatePayWallState(true) }
    // A constant key means this collector starts once and is cancelled only when the screen leaves
    // composition.
    LaunchedEffect("ScreenPaywallActivityEvent") {
        payWallActivityViewModel.actionFlow.collect { action ->
            when (action) {
                // Every activity action except AcknowledgeFinished closes this screen.
                PaywallActivityViewModel.PayWallAction.CloseSheet,
                PaywallActivityViewModel.PayWallAction.GoToLogin,
                PaywallActivityViewModel.PayWallAction.LaunchPurchase,
                PaywallActivityViewModel.PayWallAction.AcknowledgePurchases,
                    -> onBack()

                PaywallActivityViewModel.PayWallAction.AcknowledgeFinished -> {
                }
            }
        }
    }
    LaunchedEffect("ScreenPaywallHomeEvent") {
        viewModel.eventFlow.collect { action ->
            when (action) {
                PayWallHomeViewModel.PayWallAction.AcknowledgeFinished -> {
                    payWallActivityViewModel.onAcknowledgeFinished()
                }

                PayWallHomeViewModel.PayWallAction.CloseSheet -> {
                    payWallActivityViewModel.onCloseSheet()
                }

                is PayWallHomeViewModel.PayWallAction.GoToLogInLanding -> {
                    // The login request is recorded on the activity view model before onLogin
                    // navigates away.
                    payWallActivityViewModel.setLoginRequested(true)
                    onLogin()
                }

                is PayWallHomeViewModel.PayWallAction.ShowAlertDialog -> {
                    onShowAlertDialog(action.title, action.message)
                }

                is PayWallHomeViewModel.PayWallAction.LaunchPurchase -> {
                    // This does nothing when billingManager is null.
                    viewModel.billingManager?.launchPurchase(action.productDetails, action.offerToken)
                }

                is PayWallHomeViewModel.PayWallAction.AcknowledgePurchases -> {
                    viewModel.acknowledgePurchases(action.purchaseModelList)
                }

                is PayWallHomeViewModel.PayWallAction.LaunchUrl -> {
                    BitmapUtils.openUrl(action.url, context)
                }

                PayWallHomeViewModel.PayWallAction.RestorePurchases -> {
                    // Restoring purchases reuses the purchase query.
                    viewModel.queryPurchases()
                }
            }
        }
    }

    // A billing error (the purchase listener's "Cancelled" or "Failed") is shown as it arrives.
    LaunchedEffect("ScreenPaywallBillingError") {
        viewModel.errorMessageState.collect { error ->
            if (error.value.isNotEmpty()) Toast.makeText(context, error.value, Toast.LENGTH_SHORT).show()
        }
    }

    // Release the billing manager when the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.billingManager?.endConnection()
        }
    }
    // The factory inflates and binds the view model once. The trailing block reruns whenever the
    // state it reads changes, rebinding the views.
    AndroidViewBinding(
        factory = { inflater, _, _ ->
            val binding = PayWallHomeBinding.inflate(inflater, null, false)
            binding.bindViewModel(viewModel, context)
            return@AndroidViewBinding binding
        },
        modifier = Modifier.fillMaxSize()
    ) {
        bindUiState(context, viewModel, uiModel = state)
        // The radio state is read inside this block so that billing-state changes rerun the
        // rebinding.
        bindRadioUiModel(readState(radioState))
    }
}

/**
 * Returns the state's current value.
 */
private fun readState(state: State<PayWallHomeUiRadioGroup>): PayWallHomeUiRadioGroup {
    return state.value
}

/**
 * The paywall route's names for ScreenPaywall's callbacks: restoring leaves the screen, the popup
 * shows a dialog and the login action opens log-in landing.
 */
@Composable
fun ScreenPaywall(
    restorePurchaseClick: GoBackAction,
    popupDialogClick: (title: String, description: String) -> Unit,
    navigateToLoginLanding: () -> Unit,
    viewModel: PaywallActivityViewModel,
) = ScreenPaywall(
    onBack = restorePurchaseClick,
    onShowAlertDialog = popupDialogClick,
    onLogin = navigateToLoginLanding,
    payWallActivityViewModel = viewModel,
)
