/*
 * Stand-in for androidx.hilt.navigation.compose.hiltViewModel (there is no Hilt here): hands on to
 * viewModel() for the given owner (by default the nearest one, such as a NavHost destination),
 * with the hosting ComponentActivity's default factory (the app's own factory) as the factory, as
 * Hilt's factory would be on Android.
 */
package androidx.hilt.navigation.compose

import androidx.activity.findComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
inline fun <reified VM : ViewModel> hiltViewModel(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null
): VM = viewModel(viewModelStoreOwner = viewModelStoreOwner, key = key, factory = activityViewModelFactory())

/** The hosting activity's default ViewModel factory, or null outside a ComponentActivity. */
@PublishedApi
@Composable
internal fun activityViewModelFactory(): ViewModelProvider.Factory? =
    LocalContext.current.findComponentActivity()?.defaultViewModelProviderFactory
