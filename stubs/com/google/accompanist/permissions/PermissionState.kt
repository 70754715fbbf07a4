/*
 * Stand-in for Accompanist Permissions (com.google.accompanist.permissions): rememberPermissionState
 * with PermissionState / PermissionStatus. The status comes from Android's permission check
 * (ContextCompat.checkSelfPermission) and is read again when the request answers and when the
 * activity resumes; launchPermissionRequest asks through the hosting ComponentActivity's
 * requestPermissions.
 */
package com.google.accompanist.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.findComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@RequiresOptIn(message = "Accompanist Permissions is experimental. The API may be changed in the future.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalPermissionsApi

@ExperimentalPermissionsApi
@Stable
sealed interface PermissionStatus {
    object Granted : PermissionStatus
    data class Denied(val shouldShowRationale: Boolean) : PermissionStatus
}

@ExperimentalPermissionsApi
val PermissionStatus.isGranted: Boolean get() = this == PermissionStatus.Granted

@ExperimentalPermissionsApi
val PermissionStatus.shouldShowRationale: Boolean
    get() = (this as? PermissionStatus.Denied)?.shouldShowRationale ?: false

@ExperimentalPermissionsApi
@Stable
interface PermissionState {
    val permission: String
    val status: PermissionStatus
    fun launchPermissionRequest()
}

@ExperimentalPermissionsApi
@Composable
fun rememberPermissionState(permission: String, onPermissionResult: (Boolean) -> Unit = {}): PermissionState {
    val context = LocalContext.current
    val state = remember(permission) { MutablePermissionState(permission, context) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        state.refresh()
        onPermissionResult(it)
    }
    state.launcher = launcher
    // With no ComponentActivity behind the context, the lifecycle here is null, so nothing
    // refreshes on resume, and read() reports no rationale; Accompanist throws when it finds no
    // Activity.
    val lifecycle = context.findComponentActivity()?.lifecycle
    DisposableEffect(lifecycle, state) {
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) state.refresh() }
        lifecycle?.addObserver(observer)
        onDispose { lifecycle?.removeObserver(observer) }
    }
    return state
}

@OptIn(ExperimentalPermissionsApi::class)
private class MutablePermissionState(override val permission: String, private val context: Context) : PermissionState {
    var launcher: ActivityResultLauncher<String>? = null
    override var status: PermissionStatus by mutableStateOf(read())

    fun refresh() { status = read() }

    private fun read(): PermissionStatus =
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) PermissionStatus.Granted
        else PermissionStatus.Denied((context.findComponentActivity() as Activity?)?.shouldShowRequestPermissionRationale(permission) ?: false)

    override fun launchPermissionRequest() {
        checkNotNull(launcher) { "Launcher has not been initialized" }.launch(permission)
    }
}
