/*
 * Stand-in for androidx.activity.ComponentActivity (an Android-only AAR). An android.app.Activity
 * that owns the JetBrains multiplatform Lifecycle, ViewModelStore and SavedStateRegistry types,
 * with an overridable default ViewModel factory, an OnBackPressedDispatcher that onBackPressed()
 * goes through, and activity results: registerForActivityResult launchers are routed through
 * startActivityForResult / startIntentSenderForResult / requestPermissions and come back through
 * onActivityResult / onRequestPermissionsResult.
 */
package androidx.activity

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

open class ComponentActivity() : Activity(), LifecycleOwner, ViewModelStoreOwner,
    HasDefaultViewModelProviderFactory, SavedStateRegistryOwner {

    private var contentLayoutId = 0

    constructor(contentLayoutId: Int) : this() {
        this.contentLayoutId = contentLayoutId
    }

    private val lifecycleRegistry = LifecycleRegistry.createUnsafe(this)
    private val savedStateRegistryController = SavedStateRegistryController.create(this).apply { performAttach() }
    private val store = ViewModelStore()
    private val pendingResults = HashMap<Int, (Int, Intent?) -> Unit>()
    private var nextRequestCode = 0xAC00

    override val lifecycle: Lifecycle get() = lifecycleRegistry
    override val viewModelStore: ViewModelStore get() = store
    override val savedStateRegistry: SavedStateRegistry get() = savedStateRegistryController.savedStateRegistry
    /**
     * This stub always hands out a plain NewInstanceFactory, which needs a no-argument
     * constructor. The androidx class gives a SavedStateViewModelFactory built with the
     * application, so view models taking an Application or a SavedStateHandle are only created
     * there.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.NewInstanceFactory()

    val onBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restores from null, so the saved instance state is ignored here. The androidx class
        // restores the registry from savedInstanceState.
        savedStateRegistryController.performRestore(null)
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        if (contentLayoutId != 0) setContentView(contentLayoutId)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        if (!isChangingConfigurations) store.clear()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Android")
    override fun onBackPressed() = onBackPressedDispatcher.onBackPressed()

    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> = object : ActivityResultLauncher<I>() {
        override val contract = contract
        override fun launch(input: I, options: ActivityOptionsCompat?) =
            launchForResult(contract, input, options) { callback.onActivityResult(it) }
        // unregister does nothing in this stub. In androidx it removes the launcher from the
        // registry.
        override fun unregister() {}
    }

    internal fun <I, O> launchForResult(
        contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?, onResult: (O) -> Unit
    ) {
        val code = nextRequestCode++ and 0xFFFF
        pendingResults[code] = { resultCode, data -> onResult(contract.parseResult(resultCode, data)) }
        val bundle = options?.toBundle()
        when {
            input is IntentSenderRequest -> startIntentSenderForResult(
                input.intentSender, code, input.fillInIntent, input.flagsMask, input.flagsValues, 0, bundle
            )
            contract is ActivityResultContracts.RequestPermission -> requestPermissions(arrayOf(input as String), code)
            else -> startActivityForResult(contract.createIntent(this, input), code, bundle)
        }
    }

    @Deprecated("Deprecated in Android")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val pending = pendingResults.remove(requestCode)
        if (pending != null) pending(resultCode, data) else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val pending = pendingResults.remove(requestCode)
        if (pending == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        pending(if (granted) RESULT_OK else RESULT_CANCELED, null)
    }
}

/** The ComponentActivity behind a (possibly wrapped) Context, or null. */
internal fun Context.findComponentActivity(): ComponentActivity? {
    var c: Context? = this
    while (c != null) {
        if (c is ComponentActivity) return c
        c = (c as? ContextWrapper)?.baseContext
    }
    return null
}
