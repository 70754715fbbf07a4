/*
 * Exercises the sign-in screens in Robolectric against a LocalCmsServer. Each test builds a view
 * model through AppViewModelFactory and binds it to an inflated layout or to LoginStateCollector.
 * It then clicks a button and pumps the main looper until the expected events arrive. Events are
 * gathered by collecting the view model's flow in its own scope, and any stored credential is read
 * back from the AUTH_DATA preferences. setUp puts the server's address into the cms.url property
 * before it builds the activity and the factory, and tearDown stops the server and clears the
 * property, so each test starts with a new server.
 */
package app.flags

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.auth2.onBindViewModel
import app.auth2.updateState
import app.di.AppViewModelFactory
import app.paywall.binding.ForgotPasswordBinding
import app.paywall.binding.LoginBinding
import app.paywall.ui.LoginStateCollector
import app.storage.PreferencesStore
import backend.LocalCmsServer
import com.calridor.core.data.utils.Enums.AuthProvider
import com.calridor.removebg.ui.MainActivity
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    /**
     * A new server for each test instance; its requestCount lets a test show that no request was
     * sent.
     */
    private val server = LocalCmsServer()
    private lateinit var activity: ComponentActivity
    private lateinit var factory: AppViewModelFactory

    @Before
    fun setUp() {
        // The string returned by start() is what the app under test finds in the cms.url system
        // property.
        System.setProperty("cms.url", server.start())
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        factory = AppViewModelFactory(activity)
    }

    @After
    fun tearDown() {
        // The server and the property are dropped after every test, so one test's requests and
        // count cannot reach the next.
        server.shutdown()
        System.clearProperty("cms.url")
    }

    /**
     * View models come straight from the factory with empty creation extras, so they live outside
     * the activity's ViewModelStore.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> viewModel(): T =
        factory.create(T::class, androidx.lifecycle.viewmodel.MutableCreationExtras())

    /**
     * Polls up to 500 rounds. Each round runs all queued main-looper work, checks the condition
     * and otherwise sleeps 10 ms. A condition that never holds therefore fails with the named
     * AssertionError after about five seconds of sleeping.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * The returned list fills while the collecting coroutine keeps running in the view model's
     * scope. Each test calls this before its action, so the collector is already in place when the
     * events are sent.
     */
    private fun <T> collect(vm: androidx.lifecycle.ViewModel, flow: kotlinx.coroutines.flow.Flow<T>): MutableList<T> {
        val seen = mutableListOf<T>()
        vm.viewModelScope.launch { flow.collect { seen += it } }
        return seen
    }

    /**
     * Reads the AUTH_DATA preferences file, the same one whose stored credential the tests check.
     */
    private fun prefs() = PreferencesStore(activity, activity.getSharedPreferences("AUTH_DATA", Activity.MODE_PRIVATE))

    /**
     * The layout is inflated without a parent and bound to the view model before both fields are
     * filled.
     */
    private fun loginBinding(vm: LoginViewModel, email: String, password: String): LoginBinding =
        LoginBinding.inflate(LayoutInflater.from(activity), null, false).also {
            it.onBindViewModel(vm, activity)
            it.etEmailAddress.setText(email)
            it.etPassword.setText(password)
        }

    @Test
    fun loginWithListedAccountStoresTheCredentialAndLoadsTheUser() {
        val vm = viewModel<LoginViewModel>()
        val events = collect(vm, vm.events)
        loginBinding(vm, "test.user@example.com", "secret123").btnLogin.performClick()
        // waitFor pumps the looper until at least one event has come back from the server's
        // answer.
        waitFor("log-in") { events.isNotEmpty() }
        assertEquals(listOf(LoginViewModel.LoginEvent.LoginSucceeded), events)
        val credential = prefs().cmsCredential!!
        assertEquals(AuthProvider.CALRIDOR, credential.provider)
        // The access token is the e-mail address with an access: prefix, so it comes from this
        // server's reply.
        assertEquals("access:test.user@example.com", credential.authData!!.accessToken)
        assertEquals("Test User", credential.user!!.userName)
        // The listed account has no subscription, so the stored subscription flag stays false.
        assertFalse(prefs().isSubscriptionUser)
    }

    @Test
    fun wrongPasswordShowsItsMessageAndStoresNothing() {
        val vm = viewModel<LoginViewModel>()
        val events = collect(vm, vm.events)
        loginBinding(vm, "test.user@example.com", "wrong").btnLogin.performClick()
        // A refused log-in sends two events in this order: the alert carrying the server's
        // message, then LoginFailed.
        waitFor("log-in") { events.size == 2 }
        assertEquals(listOf(LoginViewModel.LoginEvent.ShowAlertDialog("Error", "Incorrect e-mail address or password."),
            LoginViewModel.LoginEvent.LoginFailed), events)
        assertNull(prefs().cmsCredential)
    }

    @Test
    fun invalidEmailIsRefusedBeforeAnyRequest() {
        val vm = viewModel<LoginViewModel>()
        // A malformed address is refused locally. The form is marked invalid, the button stays
        // enabled for another try, and the server counts no request.
        loginBinding(vm, "not-an-email", "secret123").btnLogin.performClick()
        // One idle pass runs the queued main-thread work before the state values are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(vm.formValid.value)
        assertTrue(vm.buttonEnabled.value)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun magicLinkForListedEmailShowsTheSentMessageAndForAnUnlistedOneTheRefusal() {
        // One binding and one view model serve both requests, so the refusal for the unlisted
        // address arrives as the second event.
        val vm = viewModel<ForgotPasswordViewModel>()
        val events = collect(vm, vm.events)
        val binding = ForgotPasswordBinding.inflate(LayoutInflater.from(activity), null, false)
        binding.onBindViewModel(vm, activity)
        binding.etEmailAddress.setText("ada@example.com")
        binding.btnSend.performClick()
        waitFor("magic link") { events.isNotEmpty() }
        assertEquals(listOf(ForgotPasswordViewModel.ForgotPasswordState.MagicLinkSent), events)
        // updateState with all three flags set shows the sent message, which names the address
        // from the field.
        binding.updateState(true, true, true, activity)
        assertEquals("We sent a sign-in link to ada@example.com.", binding.sentMessageText.text.toString())
        binding.etEmailAddress.setText("nobody@example.com")
        binding.btnSend.performClick()
        waitFor("refusal") { events.size == 2 }
        assertEquals(ForgotPasswordViewModel.ForgotPasswordState.AuthError("No account uses this e-mail address."), events[1])
    }

    @Test
    fun googleSignInOfAnUnknownAccountAsksForTheAgreement() {
        // AccountManager gets one Google account, which is returned as the chosen account.
        shadowOf(AccountManager.get(activity)).addAccount(Account("new.person@example.com", "com.google"))
        val vm = viewModel<LoginLandingViewModel>()
        val paywall = viewModel<PaywallActivityViewModel>()
        // The launcher passes an OK result to onGoogleSignInResult and any other result code to
        // onGoogleSignInLauncherFailure.
        vm.signInLauncher = activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            if (it.resultCode == Activity.RESULT_OK) vm.onGoogleSignInResult(it.data) else vm.onGoogleSignInLauncherFailure(it.resultCode)
        }
        // The collector gets no-op callbacks; only its effect on the paywall view model is
        // checked.
        val collector = LoginStateCollector(vm, activity, paywall, {}, {}, {}, { _, _ -> }, mutableStateOf(false))
        vm.viewModelScope.launch { vm.authEvents.collect { collector.handleLoginEvent(it) } }

        vm.rlContinueGoogleClicked()
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // Once Robolectric has recorded the IntentSender request, the started intent is fed back
        // as an OK result with that request's code.
        waitFor("account choice") { shadowOf(activity).lastIntentSenderRequest != null }
        val chosen = started.nextStartedActivity
        shadowOf(activity).callOnActivityResult(shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, chosen)
        // An unknown account is not signed in. Instead the paywall's userAgreement is set,
        // carrying the token, the country code and both opt-ins false, and no credential is
        // stored.
        waitFor("agreement request") { paywall.userAgreement.value != null }
        assertEquals("SocialRegister(type=GOOGLE, token=google-stand-in-token:new.person@example.com, countryCode=MY, newsLetter=false, recommendations=false)", paywall.userAgreement.value.toString())
        assertNull(prefs().cmsCredential)
    }
}
