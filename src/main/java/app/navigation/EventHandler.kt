/*
 * Wraps an activity-scoped NavigationViewModel in a NavigationHandler, so all composables in one
 * activity share that view model; a context that is not a ComponentActivity makes the cast throw.
 */
package app.navigation

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun initEventHandler(): NavigationHandler {
    val activity = LocalContext.current as ComponentActivity
    val viewModel: NavigationViewModel = hiltViewModel(viewModelStoreOwner = activity)
    return NavigationHandler(viewModel)
}
