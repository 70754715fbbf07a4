/*
 * Stand-in for androidx.activity.compose.rememberLauncherForActivityResult: a launcher remembered
 * in the composition that launches through the hosting ComponentActivity and calls the latest
 * onResult with the parsed result.
 */
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.activity.findComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityOptionsCompat

@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit
): ManagedActivityResultLauncher<I, O> {
    val currentOnResult = rememberUpdatedState(onResult)
    // This needs a ComponentActivity in the Context, where the library instead uses
    // LocalActivityResultRegistryOwner.
    val activity = checkNotNull(LocalContext.current.findComponentActivity()) {
        "rememberLauncherForActivityResult needs a ComponentActivity"
    }
    return remember(activity, contract) { ManagedActivityResultLauncher(activity, contract, currentOnResult) }
}

class ManagedActivityResultLauncher<I, O> internal constructor(
    private val activity: ComponentActivity,
    override val contract: ActivityResultContract<I, O>,
    private val currentOnResult: State<(O) -> Unit>
) : ActivityResultLauncher<I>() {
    override fun launch(input: I, options: ActivityOptionsCompat?) =
        activity.launchForResult(contract, input, options) { currentOnResult.value(it) }

    /**
     * This body is empty here, while the library's version throws UnsupportedOperationException.
     */
    override fun unregister() {}
}
