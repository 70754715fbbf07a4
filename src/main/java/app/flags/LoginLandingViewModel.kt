/*
 * Runs the sign-in landing screen: button taps and launcher callbacks come in, and one-shot
 * ViewAction events go out to the UI, which must collect them. The Google path is bindActivity,
 * then an external sign-in launcher whose result reaches onGoogleSignInResult, then a
 * GetGoogleAccessToken event. The UI answers that event by calling getGoogleAccessToken, which
 * requests a token and exchanges it through authenticateWithProvider. The outcome is an alert, a
 * user-agreement step for new users, or a stored credential followed by Complete.
 */
package app.flags

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth2.AppStrings
import app.storage.PreferencesStore
import auth.SocialRegister
import com.google.android.gms.auth.api.identity.SignInCredential
import com.calridor.core.data.model.CalridorCMSCredential
import com.calridor.core.data.utils.Enums.AuthProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import signin.NetworkManager
import signin.SignInManager
import logging.DebugLog

class LoginLandingViewModel(
  private val sharedPrefUtils: PreferencesStore,
  private val networkManager: NetworkManager,
  private val authRepository: AuthRepository
) : ViewModel() {

  /**
   * Created by initGoogleSignIn once for each activity bound; while it is null the sign-in, result
   * parsing and token steps do nothing.
   */
  private var googleSignInHelper: SignInManager? = null

  /** The activity the helper was made for; a recreated activity gets a helper of its own. */
  private var googleSignInActivity: Activity? = null

  var isGoogleSignInPending = false

  var signInLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

  /**
   * A default Channel has no buffer, so each send suspends until the UI collects it, and each
   * event goes to only one collector.
   */
  private val authEventChannel = Channel<ViewAction>()

  val authEvents: Flow<ViewAction> = authEventChannel.receiveAsFlow()

  /**
   * Set to true only by rlContinueGoogleClicked; the failure paths below set it back to false.
   */
  private val _loadingState = MutableStateFlow(false)

  val loadingState: StateFlow<Boolean>
    get() = _loadingState

  private val isLoading: Boolean
    get() = _loadingState.value

  private val googleSignInClientId: String?
    get() = authRepository.getGoogleSignInClientId()

  /**
   * If initGoogleSignIn returns without creating a helper, the safe call skips signIn, so nothing
   * happens and no event is sent.
   */
  fun bindActivity(activity: Activity) {
    initGoogleSignIn(activity)
    googleSignInHelper?.signIn(onBeginFailureListener)
  }

  private val onGetSignInCredential = object : SignInManager.Listener {
    override fun onCredential(credential: SignInCredential) {
      viewModelScope.launch {
        authEventChannel.send(ViewAction.GetGoogleAccessToken(credential))
      }
    }

    // Resets the loading state before the alert, so the button works again; the alert shows the
    // code and message, for example "(7) message".
    override fun onError(code: Int, message: String) {
      _loadingState.value = false
      viewModelScope.launch {
        authEventChannel.send(ViewAction.ShowAlertDialog(sharedPrefUtils.context.getString(
          AppStrings.errorTitle), "($code) $message"))
      }
    }
  }

  private fun initGoogleSignIn(activity: Activity) {
    if (googleSignInHelper != null && googleSignInActivity === activity) return

    // The repository's Google sign-in client id is passed as the server client id; when it is null, no
    // helper is created.
    val serverClientId = googleSignInClientId ?: return
    googleSignInHelper = SignInManager(activity, serverClientId, signInLauncher)
    googleSignInActivity = activity
  }

  /**
   * Clears the loading state first, then hands the intent to the helper, which reports through
   * onGetSignInCredential.
   */
  val onGoogleSignInResult: (Intent?) -> Unit = { data: Intent? ->
    _loadingState.value = false
    googleSignInHelper?.parseSignInIntent(data, onGetSignInCredential)
  }

  /**
   * Only resets loading in normal builds; an alert with the result code, such as "(1102:0)", is
   * sent only in dev mode.
   */
  val onGoogleSignInLauncherFailure: (Int) -> Unit = { resultCode: Int ->
    _loadingState.value = false
    if (sharedPrefUtils.isDevMode) {
      val context = sharedPrefUtils.context
      viewModelScope.launch {
        authEventChannel.send(
          ViewAction.ShowAlertDialog(
            context.getString(AppStrings.errorTitle),
            context.getString(AppStrings.googleSignInError) + " (1102:$resultCode)"))
      }
    }
  }

  private val onBeginFailureListener: (String) -> Unit = { error: String ->
    _loadingState.value = false
    viewModelScope.launch {
      authEventChannel.send(ViewAction.ShowAlertDialog(sharedPrefUtils.context.getString(
        AppStrings.errorTitle), error))
    }
  }

  /**
   * Failure carries the error text in tokenOrError, and success carries the token, which goes
   * straight into the exchange.
   */
  private fun onGetAccessToken(
    success: Boolean,
    tokenOrError: String,
    provider: AuthProvider
  ) {
    viewModelScope.launch {
      if (success) {
        return@launch getCalridorCmsAccessToken(tokenOrError, provider)
      } else {
        _loadingState.value = false
        authEventChannel.send(ViewAction.ShowAlertDialog(sharedPrefUtils.context.getString(
          AppStrings.errorTitle), tokenOrError))
      }
    }
  }

  private suspend fun getCalridorCmsAccessToken(
    accessToken: String,
    provider: AuthProvider
  ) {
    // The result is destructured into three parts; a non-null response decides the path, and
    // otherwise error is reported.
    val (response, httpResponse, error) = authRepository.authenticateWithProvider(provider, accessToken)
    if (response != null) {
      if (!response.status) {
        val context = sharedPrefUtils.context
        val defaultMsg = lazy {
          context.getString(AppStrings.defaultErrorMessage)
        }
        _loadingState.value = false
        // If message and errorCode are both null, this reads "<default message> (1002 )".
        authEventChannel.send(ViewAction.ShowAlertDialog(sharedPrefUtils.context.getString(AppStrings.errorTitle),
          "${response.message ?: defaultMsg.value} (${response.errorCode ?: 1002} )"))
      }
      else {
        // A new user does not get a credential here; the UI gets the provider, token and country
        // code so it can finish registration after agreement.
        if (response.newUser) {
          val registerSource = SocialRegister(
            provider,
            accessToken,
            authRepository.getCountryCode(httpResponse), false, false
          )
          authEventChannel.send(ViewAction.GetUserAgreement(registerSource))
        } else {
          val credential = CalridorCMSCredential(
            provider = AuthProvider.GOOGLE,
            socialAccessToken = accessToken,
            authData = response)
          // Runs before the credential is saved, so the stored value holds whatever getUserDetails
          // filled in.
          credential.getUserDetails(authRepository)
          sharedPrefUtils.cmsCredential = credential
          authEventChannel.send(ViewAction.Complete)
          return
        }
      }
    }
    else {
      val exception = error ?: Exception("authRepository.getCalridorCMSAccessToken exception null")
      DebugLog.log("getCalridorCMSAccessToken failure $exception")
      _loadingState.value = false
      val context = sharedPrefUtils.context
      // Used only when error is null or has no localized message; it adds " (1001)" to the default
      // text.
      val defaultMsg = lazy { context.getString(AppStrings.defaultErrorMessage) + " (1001)" }
      authEventChannel.send(ViewAction.ShowAlertDialog(context.getString(AppStrings.errorTitle),
        error?.localizedMessage ?: defaultMsg.value))
    }
  }

  /**
   * Besides returning false, this sends ShowNoInternet, so callers only need to return.
   */
  private fun hasInternetAccess(): Boolean {
    return if (networkManager.isNetworkAvailable()) true else {
      viewModelScope.launch {
        authEventChannel.send(ViewAction.ShowNoInternet)
      }
      false
    }
  }

  /**
   * Ignored while loading; if a Google sign-in is pending, this goes home instead of just
   * dismissing.
   */
  fun closeImageViewClicked() {
    if (isLoading) return
    viewModelScope.launch {
      if (isGoogleSignInPending) authEventChannel.send(ViewAction.NavigateHome)
      else authEventChannel.send(ViewAction.Dismiss)
    }
  }
  
  /**
   * Loading becomes true before the event, so repeated taps return early until a failure path or
   * the launcher result clears it.
   */
  fun rlContinueGoogleClicked() {
    if (isLoading || hasInternetAccess().not()) return
    viewModelScope.launch {
      _loadingState.value = true
      authEventChannel.send(ViewAction.ContinueRlGoogle)
    }
  }

  /**
   * Unlike the Google button, this leaves loading unchanged, so it can fire repeatedly.
   */
  fun rlContinueCalridorClicked() {
    if (isLoading || hasInternetAccess().not()) return
    viewModelScope.launch {
      authEventChannel.send(ViewAction.ContinueCalridor)
    }
  }

  /**
   * The token request runs on the IO dispatcher; onGetAccessToken launches again on viewModelScope
   * for state and event updates.
   */
  fun getGoogleAccessToken(credential: SignInCredential) {
    viewModelScope.launch(Dispatchers.IO) {
      val helper = googleSignInHelper ?: return@launch
      helper.awaitSignIn(credential).also {
        // A null result from requestToken ends the flow silently, with no alert and no reset of
        // loading.
        it?.let { (success, token) -> onGetAccessToken(success, token, AuthProvider.GOOGLE) }
      }
    }
  }

  /**
   * One-shot commands for the screen; the data classes carry the arguments the UI needs to act.
   */
  sealed class ViewAction {
    object Dismiss : ViewAction()
    object Complete : ViewAction()
    data class GetGoogleAccessToken(val credential: SignInCredential) : ViewAction()
    data class GetUserAgreement(val socialRegister: SocialRegister) : ViewAction()
    object NavigateHome : ViewAction()
    object ContinueRlGoogle : ViewAction()
    object ContinueCalridor : ViewAction()
    data class ShowAlertDialog(val title: String, val message: String) : ViewAction()
    object ShowNoInternet : ViewAction()
  }
}
