/*
 * Holds the state that the paywall, log-in and settings screens share while the activity lives.
 * Every screen that shows a paywall or account page gets the same instance from the activity.
 * It carries the one-shot flags settings reads when it comes back (an account or purchase changed),
 * whether the paywall sent the user to log in, the landing screen's loading flag, a new Google
 * user's pending agreement, and two streams of one-shot messages to the screens: events (where to
 * go after a log-in) and actionFlow (what the paywall sheet should do).
 */
package app.flags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.SocialRegister
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PaywallActivityViewModel : ViewModel() {

    /** Screens match only the events they handle, so this is an open set of objects. */
    abstract class Event {
        object Back : Event()
        object Complete : Event()
        object Dismiss : Event()
        object NavigateHome : Event()
        object SignedIn : Event()
        object BackToSetting : Event()
        object ExitOnError : Event()
        object ExitPurchase : Event()
        object ExitPaywall : Event()
    }

    sealed class PayWallAction {
        object CloseSheet : PayWallAction()
        object GoToLogin : PayWallAction()
        object LaunchPurchase : PayWallAction()
        object AcknowledgePurchases : PayWallAction()
        object AcknowledgeFinished : PayWallAction()
    }

    private val eventChannel = Channel<Event>()
    val events: Flow<Event> = eventChannel.receiveAsFlow()

    private val actionChannel = Channel<PayWallAction>()
    val actionFlow: Flow<PayWallAction> = actionChannel.receiveAsFlow()

    // Read and cleared by settings when it comes back into view.
    var accountChanged = false
    var purchaseCompleted = false
    var purchaseRequested = false

    private var loginRequested = false

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean>
        get() = _loading

    private val _userAgreement = MutableStateFlow<SocialRegister?>(null)

    /** The registration of a new Google user, waiting for the user's agreement. */
    val userAgreement: StateFlow<SocialRegister?>
        get() = _userAgreement

    fun setLoginRequested(requested: Boolean) {
        loginRequested = requested
    }

    fun updateLoading(loading: Boolean) {
        _loading.value = loading
    }

    /** A Google log-in stored its credential: the landing screen closes. */
    fun completeLogin() {
        accountChanged = true
        send(Event.Complete)
    }

    fun requestUserAgreement(socialRegister: SocialRegister) {
        _userAgreement.value = socialRegister
    }

    /** After an e-mail log-in: true when the paywall sent the user here, who then goes back to it. */
    fun shouldReturnAfterLogin(): Boolean {
        accountChanged = true
        return loginRequested.also { loginRequested = false }
    }

    /** After an e-mail log-in that settings asked for: back to settings. */
    fun continueAfterLogin() {
        send(Event.BackToSetting)
    }

    fun onCloseSheet() {
        sendAction(PayWallAction.CloseSheet)
    }

    /** The purchase chain ended with its acknowledgement: the purchase is completed. */
    fun onAcknowledgeFinished() {
        purchaseCompleted = true
        sendAction(PayWallAction.AcknowledgeFinished)
    }

    private fun send(event: Event) {
        viewModelScope.launch { eventChannel.send(event) }
    }

    private fun sendAction(action: PayWallAction) {
        viewModelScope.launch { actionChannel.send(action) }
    }
}
