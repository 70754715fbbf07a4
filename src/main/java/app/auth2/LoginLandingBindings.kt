/*
 * Connects the sign-in landing binding to its LoginLandingViewModel: the close, Google and e-mail
 * buttons report to the view model, and the progress indicator follows the loading flag that the
 * landing screen hands to the paywall activity view model, for as long as the activity lives.
 */
package app.auth2

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.flags.LoginLandingViewModel
import app.flags.PaywallActivityViewModel
import app.paywall.binding.LoginLandingBinding
import kotlinx.coroutines.launch

fun LoginLandingBinding.bindLoginButtons(
    loginLandingViewModel: LoginLandingViewModel,
    payWallActivityViewModel: PaywallActivityViewModel,
    activity: ComponentActivity
) {
    viewModel = loginLandingViewModel
    ivClose.setOnClickListener { viewModel?.closeImageViewClicked() }
    rlContinueGoogle.setOnClickListener { viewModel?.rlContinueGoogleClicked() }
    rlContinueCalridor.setOnClickListener { viewModel?.rlContinueCalridorClicked() }
    activity.lifecycleScope.launch {
        payWallActivityViewModel.loading.collect { loading ->
            progress.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }
}
