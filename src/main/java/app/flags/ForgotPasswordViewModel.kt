/*
 * Backs a screen where the user types an email to be sent a sign-in link. onEmailChanged validates
 * each edit and keeps the address only while it is valid. requestMagicLink sends that address
 * through the repository. Outcomes go out as one-shot events on a channel, while email focus, validity
 * and submitting flags sit in state flows.
 */
package app.flags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.DebugLog
import signin.NetworkManager
import util.date.EmailValidator

/**
 * Accepts user's email for magic-link sign in
 */
class ForgotPasswordViewModel(
    private val authRepository: AuthRepository,
    private val networkManager: NetworkManager
) :
    ViewModel() {

    sealed class ForgotPasswordState {
        object NavigateBack : ForgotPasswordState()
        object MagicLinkSent : ForgotPasswordState()
        data class AuthError(val errorMessage: String) : ForgotPasswordState()
    }

    //view events
    private val eventChannel = Channel<ForgotPasswordState>()
    /**
     * The channel is a rendezvous channel, so send suspends in its coroutine until a collector
     * takes the event. Each event reaches only one collector.
     */
    val events = eventChannel.receiveAsFlow()

    //view state
    private val _emailFocused = MutableStateFlow(false)
    val emailFocused: StateFlow<Boolean>
        get() = _emailFocused

    private val _emailValid = MutableStateFlow(false)
    val emailValid: StateFlow<Boolean>
        get() = _emailValid

    private val _submitting = MutableStateFlow(false)
    val submitting: StateFlow<Boolean>
        get() = _submitting

    //user submitted data
    private var email: String? = null

    fun onBackClicked() {
        viewModelScope.launch {
            eventChannel.send(ForgotPasswordState.NavigateBack)
        }
    }

    fun requestMagicLink() {
        // Does nothing when no valid address is held or there is no connection, and sends no event
        // in either case.
        if (email == null) return

        if (!networkManager.isConnected()) {
            return
        }

        viewModelScope.launch {
            val (data, error) = authRepository.requestMagicLink(email!!)
            // A null data means failure. AuthError is sent only when the error has a localized
            // message, so a failure without one ends silently.
            if (data == null) {
                DebugLog.log("requestMagiLink failure ${error ?: Exception("authRepository.requestMagicLink exception null")}")
                error?.localizedMessage?.let {
                    eventChannel.send(
                        ForgotPasswordState.AuthError(it)
                    )
                }
                return@launch
            }
            eventChannel.send(
                ForgotPasswordState.MagicLinkSent
            )
        }
    }

    fun setEmailFocused(value: Boolean) {
        _emailFocused.value = value
    }

    fun setSubmitting(value: Boolean) {
        _submitting.value = value
    }

    /**
     * Every edit overwrites the kept address. A valid address followed by an invalid edit clears
     * email again.
     */
    fun onEmailChanged(emailCharSeq: CharSequence) {
        if (EmailValidator.isValid(emailCharSeq)) {
            email = emailCharSeq.toString()
            _emailValid.value = true
        } else {
            email = null
            _emailValid.value = false
        }
    }
}
