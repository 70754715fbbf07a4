/*
 * Drives the settings screen by holding a profile UI model in a StateFlow, rebuilt from stored
 * preferences whenever the profile, account or subscription changes. One-off dialog requests
 * travel separately through a channel that is exposed as a flow. Logout first emits a confirmation
 * dialog, and only its positive callback runs proceedLogout, which clears the stored credential
 * according to its provider and rebuilds the profile. Google sign-out needs an Activity and a
 * Google sign-in client id, and its failures come back as alert dialogs.
 */
package app.settings2

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.imaging.ErrorMessages.messageWithCode
import app.storage.PreferencesStore
import com.calridor.core.data.utils.Enums
import com.calridor.removebg.ui.model.SocialUiModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.DebugLog
import signin.SignInManager

class SettingViewModel(
    private val sharedPrefUtils: PreferencesStore,
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * One-shot UI requests; the collector decides how each one is rendered.
     */
    sealed class Effect {
        data class ShowDialog(
            val title: String,
            val description: String,
            val positive: DialogButton?,
            val negative: DialogButton?
        ) : Effect()

        data class ShowAlertDialog(val title: String, val message: String) : Effect()

        data class DialogButton(val title: String, val callback: (() -> Unit)? = null)

        object Idle : Effect()
    }

    /**
     * Sends are launched in viewModelScope because a channel send can suspend until a collector
     * takes the effect, and receiveAsFlow hands each effect to a single collector only.
     */
    private val events = Channel<Effect>()
    val effects: Flow<Effect> = events.receiveAsFlow()

    private val _uiState = MutableStateFlow(SocialUiModel())
    private val loggedInState = MutableStateFlow(sharedPrefUtils.isDevMode)

    val uiState: StateFlow<SocialUiModel> = _uiState

    val loggedIn = loggedInState

    /**
     * Mutates the result of copy() and assigns it back, instead of changing the value held by the
     * flow in place, so collectors observe a new value built from the current preferences.
     */
    private fun buildProfileModel() {
        val value = _uiState.value.copy()
        value.updateProfileRowData(sharedPrefUtils)
        _uiState.value = value
    }

    private fun getGoogleSignInClientId(): String? {
        return authRepository.getGoogleSignInClientId()
    }

    private fun proceedLogout() {
        // With no stored credential, logout does nothing.
        val credential = sharedPrefUtils.getCmsCredential() ?: return
        when (credential.provider) {
            Enums.AuthProvider.CALRIDOR -> {
                authRepository.clearCredential()
                buildProfileModel()
            }

            Enums.AuthProvider.GOOGLE -> {
                // For Google credentials this branch only emits Idle and leaves the credential
                // stored.
                viewModelScope.launch {
                    events.send(Effect.Idle)
                }
            }

            Enums.AuthProvider.FACEBOOK -> {
                authRepository.clearCredential()
                buildProfileModel()
            }

            Enums.AuthProvider.APPLE -> {
                authRepository.clearCredential()
                buildProfileModel()
            }

            else -> {}
        }
    }

    /**
     * Does nothing when no Google sign-in client id exists; a failure that carries no exception also
     * shows nothing.
     */
    fun launchGoogleSignOut(activity: Activity) {
        // Fallback error code and message shown when sign-out fails
        val googlePlayServicesError = lazy { 1105 }
        val googlePlaySignInError = lazy { "Received unexpected response from Google (${googlePlayServicesError.unwrapInt()})" }
        val clientId = getGoogleSignInClientId()
        if (clientId != null) {
            SignInManager(activity, clientId, null).signOut { success, exception ->
                if (success) {
                    // Clearing comes before the rebuild because buildProfileModel reads the
                    // now-empty credential from preferences.
                    authRepository.clearCredential()
                    buildProfileModel()
                } else if (exception != null) {
                    viewModelScope.launch {
                        events.send(
                            Effect.ShowAlertDialog(
                                "Oops!", messageWithCode(
                                    exception, googlePlayServicesError.unwrapInt(),
                                    googlePlaySignInError.unwrapString()
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    private fun Lazy<Int>.unwrapInt(): Int = value

    private fun Lazy<String>.unwrapString(): String = value

    /**
     * The logout itself runs only if the user presses the positive button; Cancel has no callback.
     */
    fun logout() {
        viewModelScope.launch {
            events.send(
                Effect.ShowDialog(
                    title = "Logout",
                    description = "Are you sure you want to logout?",
                    positive = Effect.DialogButton("Logout") {
                        proceedLogout()
                    },
                    negative = Effect.DialogButton("Cancel")
                )
            )
        }
    }

    fun onProfileChanged() {
        buildProfileModel()
    }

    /**
     * Refreshes the stored user after a paywall result; it needs both a credential and its
     * authData, and a null user detail leaves everything unchanged.
     */
    fun onPurchaseResult() {
        val credential = sharedPrefUtils.getCmsCredential() ?: return
        val authData = credential.authData ?: return
        viewModelScope.launch {
            authRepository.getUserDetail(authData.accessToken, true)?.let {
                credential.user = it
                // Saved before the rebuild so that buildProfileModel picks up the new user from
                // preferences.
                sharedPrefUtils.setCmsCredential(credential)
                DebugLog.log("googleBilling20220302 checkUserUponFinishPurchase updated user ${authData.user}")
                buildProfileModel()
            }
        }
    }

    fun onAccountChanged() {
        buildProfileModel()
    }
}
