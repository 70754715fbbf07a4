/*
 * Drives a password sign-in screen. login checks the formValid flag and the network, then
 * authenticates through the repository. It then builds a credential from a successful response,
 * fetches user details for it and stores it in preferences before announcing success. Results and
 * navigation go out as one-shot events on a rendezvous channel. Error flags, button state and
 * formValid are state flows that the view both observes and sets.
 */
package app.flags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth2.AppStrings
import app.storage.PreferencesStore
import com.calridor.core.data.model.CalridorCMSCredential
import com.calridor.core.data.utils.Enums.AuthProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.DebugLog
import signin.NetworkManager

class LoginViewModel(
    private val networkManager: NetworkManager,
    private val authRepository: AuthRepository,
    private val sharedPrefUtils: PreferencesStore,
) : ViewModel() {

    /**
     * ShowAlertDialog carries its own title and message, while every other event is a data-less
     * singleton that the view tells apart by type.
     */
    sealed class LoginEvent {
        object NavigateBack : LoginEvent()
        object LoginSucceeded : LoginEvent()
        object LoginFailed : LoginEvent()
        object ShowNoInternet : LoginEvent()
        data class ShowAlertDialog(val title: String, val message: String) : LoginEvent()
        object NavigateToSignUp : LoginEvent()
    }

    //view events
    private val eventChannel = Channel<LoginEvent>()
    val events = eventChannel.receiveAsFlow()

    //view state
    private val _emailError = MutableStateFlow(false)
    val emailError: StateFlow<Boolean>
        get() = _emailError

    private val _passwordError = MutableStateFlow(false)
    val passwordError: StateFlow<Boolean>
        get() = _passwordError

    private val _formValid = MutableStateFlow(false)
    val formValid: StateFlow<Boolean>
        get() = _formValid

    private val _buttonEnabled = MutableStateFlow(false)
    val buttonEnabled: StateFlow<Boolean>
        get() = _buttonEnabled

    fun onBackClicked() {
        viewModelScope.launch {
            eventChannel.send(LoginEvent.NavigateBack)
        }
    }

    fun login(email: String, password: String) {
        // login proceeds only while formValid is true, so the view must call setFormValid(true)
        // first. Otherwise LoginFailed is sent at once and the network is never touched. Nothing
        // in this class resets formValid afterwards.
        if (!_formValid.value) {
            viewModelScope.launch {
                eventChannel.send(LoginEvent.LoginFailed)
            }

            return
        }
        if (!networkManager.isConnected()) {
            viewModelScope.launch {
                eventChannel.send(LoginEvent.ShowNoInternet)
            }
            return
        }
        viewModelScope.launch {
            // A null response fails whatever the error holds, and a response with status false
            // fails too. Both send LoginFailed; a refused log-in first shows the error's message.
            val (loginResponse, error) = authRepository.authenticate(email, password)
            if (loginResponse == null) {
                DebugLog.log("login failure ${error ?: Exception("authRepository.executeCalridorLogin exception null")}")
                error?.message?.let { eventChannel.send(LoginEvent.ShowAlertDialog(
                    sharedPrefUtils.context.getString(AppStrings.errorTitle),
                    authRepository.parseUnauthorized(error)?.message ?: it)) }
                eventChannel.send(LoginEvent.LoginFailed)
                return@launch
            }
            if (!loginResponse.status) {
                eventChannel.send(LoginEvent.LoginFailed)
                return@launch
            }
            val calridorCMSCredential = CalridorCMSCredential(
                AuthProvider.CALRIDOR,
                authData = loginResponse
            )
            // Details are fetched before the credential is saved. LoginSucceeded is sent only
            // after both calls return.
            calridorCMSCredential.getUserDetails(authRepository)
            sharedPrefUtils.setCmsCredential(calridorCMSCredential)
            eventChannel.send(LoginEvent.LoginSucceeded)
        }
    }

    /**
     * Also disables the button, so the view must re-enable it through setButtonEnabled after
     * clearing.
     */
    fun clearErrors() {
        _passwordError.value = false
        _emailError.value = false
        _buttonEnabled.value = false
    }

    fun setEmailError(value: Boolean) {
        _emailError.value = value
    }

    fun setPasswordError(value: Boolean) {
        _passwordError.value = value
    }

    fun setButtonEnabled(value: Boolean) {
        _buttonEnabled.value = value
    }

    fun setFormValid(value: Boolean) {
        _formValid.value = value
    }

    /**
     * Starts no request. It only shows a dialog with a fixed title and message.
     */
    fun onForgotPasswordClicked() {
        viewModelScope.launch {
            eventChannel.send(
                LoginEvent.ShowAlertDialog(
                    "Forget password",
                    "Kindly go to photoapp.example on your desktop / laptop to reset your password"
                )
            )
        }
    }

    fun onNotMemberClicked() {
        viewModelScope.launch {
            eventChannel.send(LoginEvent.NavigateToSignUp)
        }
    }

}
