/*
 * Stand-in for androidx.activity.compose.BackHandler: while enabled and composed, the hosting
 * ComponentActivity's back press (OnBackPressedDispatcher) calls onBack. The newest handler wins.
 */
package androidx.activity.compose

import androidx.activity.OnBackPressedCallback
import androidx.activity.findComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val currentOnBack by rememberUpdatedState(onBack)
    val callback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() = currentOnBack()
        }
    }
    SideEffect { callback.isEnabled = enabled }
    // The library gets the dispatcher from LocalOnBackPressedDispatcherOwner and binds the
    // callback to a lifecycle, and this stub does neither.
    val dispatcher = LocalContext.current.findComponentActivity()?.onBackPressedDispatcher
    DisposableEffect(dispatcher) {
        dispatcher?.addCallback(callback)
        onDispose { callback.remove() }
    }
}
