/*
 * Tracks the Play asset pack "fast_follow_asset_pack" and publishes its install status and
 * download percentage as read-only StateFlows. The constructor gets the AssetPackManager and
 * checks whether the pack has a location, then sets NO_INTERNET if the pack is not installed and
 * the device is offline. downloadAssetPack registers a listener and fetches the pack. That
 * listener turns the numeric status updates into flow values and unregisters on completion or
 * cancellation. The Wi-Fi confirmation dialog casts context to Activity, so that path needs an
 * Activity context.
 */
package app.auth

import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.imaging.NetworkUtils
import kotlinx.coroutines.Dispatchers
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.android.play.core.assetpacks.AssetPackState
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.AssetPackStates
import com.google.android.play.core.assetpacks.model.AssetPackStatus
import com.calridor.core.data.utils.Enums.AssetPackInstallStatus
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.google.android.gms.tasks.Task
import com.google.android.play.core.ktx.requestCellularDataConfirmation
import org.apache.commons.io.FilenameUtils
import timber.log.Timber

class CalridorAssetPackRepository(
    private val context: Context
) {

    /**
     * Stays null until checkAssetPackStatus sets it; requestAssetPack dereferences it with !!, so
     * it must be set first.
     */
    private var assetPackManager: AssetPackManager? = null
    /**
     * Kept so unregisterStateListener can remove it; each downloadAssetPack call replaces it.
     */
    private var stateListener: AssetPackStateUpdateListener? = null
    /**
     * Never reset, so the dialog is launched at most once per repository.
     */
    private var wifiDialogShown: Boolean = false
    private var assetPackState: AssetPackState? = null

    /**
     * Runs the suspending Wi-Fi confirmation dialog.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val installStatusFlow = MutableStateFlow(AssetPackInstallStatus.NOT_INSTALLED)
    val installStatus = installStatusFlow.asStateFlow()

    /**
     * Whole percent from 0 to 100, written only by DOWNLOADING updates.
     */
    private val downloadProgressFlow = MutableStateFlow(0)
    val downloadProgress = downloadProgressFlow.asStateFlow()

    /**
     * Runs in the constructor, so installStatus already reflects the current state on first read.
     */
    init {
        checkAssetPackStatus()
    }

    /**
     * Returns null when the manager is unset or the pack has no location, which callers treat as
     * not installed.
     */
    private fun getAssetPackLocation(assetPackName: String, relativePath: String): String? {
        assetPackManager?.getPackLocation(assetPackName)?.also { assetPackLocation ->
            return FilenameUtils.concat(assetPackLocation.assetsPath(), relativePath)
        }

        return null
    }

    /**
     * A one-shot query of the pack's state; the result goes to onAssetPackTaskComplete and
     * registers no listener.
     */
    private fun requestAssetPack(assetPackName: String) {
        assetPackManager!!.getPackStates(listOf(assetPackName))
            .addOnCompleteListener { task: Task<AssetPackStates> ->
                onAssetPackTaskComplete(assetPackName, task)
            }
    }

    private fun onAssetPackTaskComplete(
        assetPackName: String,
        task: Task<AssetPackStates>
    ) {
        try {
            // A failure in the task result is caught below; a pack missing from the map leaves the
            // state null.
            assetPackState = task.getResult().packStates()[assetPackName]
            assetPackState?.also {
                if (it.status() == AssetPackStatus.WAITING_FOR_WIFI) {
                    // Example: 200 MiB is 209715200 / 1048576 = 200, which is at least 150, so the
                    // dialog is shown. Integer division truncates, so 149.9 MiB counts as 149 and
                    // shows no dialog.
                    if (it.totalBytesToDownload() > 0) {
                        val totalMb = it.totalBytesToDownload() / (1024 * 1024)
                        if (totalMb >= 150) {
                            showWifiConfirmationDialog()
                        }
                    }
                }
                val status = it.status()
                val name = it.name()
                val errorCode = it.errorCode()
                val bytesDownloaded = it.bytesDownloaded()
                val totalBytesToDownload = it.totalBytesToDownload()
                val transferProgressPercentage = it.transferProgressPercentage()
                Timber.i(
                    "status: $status, name: $name, errorCode: $errorCode, " +
                            "bytesDownloaded: $bytesDownloaded, " +
                            "totalBytesToDownload: $totalBytesToDownload, " +
                            "transferProgressPercentage: $transferProgressPercentage",
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkAssetPackStatus() {
        try {
            // A failure here is caught, so construction still reaches the connectivity check.
            assetPackManager = AssetPackManagerFactory.getInstance(context)

            getAssetPackLocation("fast_follow_asset_pack", "")?.let {
                verifyInstalled()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Check if the internet is connected and there is no installed assets available
        if (installStatus.value != AssetPackInstallStatus.INSTALLED && !NetworkUtils.isConnected(context)) {
            Timber.i("Please Connect to Internet")
            installStatusFlow.value = AssetPackInstallStatus.NO_INTERNET
        }
    }

    /**
     * A null location triggers a state query; an existing directory sets INSTALLED, and a missing
     * directory leaves the status unchanged.
     */
    private fun verifyInstalled() {
        val location = getAssetPackLocation("fast_follow_asset_pack", "")
        if (location == null) {
            requestAssetPack("fast_follow_asset_pack")
        }
        location?.also {
            if (File(it).exists()) {
                installStatusFlow.value = AssetPackInstallStatus.INSTALLED
            }
        }
    }

    private fun onAssetPackStateUpdate(state: AssetPackState) {
        // Updates for any other pack are ignored.
        if (state.name() != "fast_follow_asset_pack") return

        when (state.status()) {
            AssetPackStatus.UNKNOWN -> {
                Timber.d("UNKNOWN")
                installStatusFlow.value = AssetPackInstallStatus.NOT_INSTALLED
            }

            AssetPackStatus.PENDING -> {
                Timber.d("PENDING")
            }

            AssetPackStatus.DOWNLOADING -> {
                // Example: 50 of 200 bytes gives 25.0, and the flow gets 25; toInt truncates, so
                // 99.9 becomes 99.
                val downloadProgress = state.bytesDownloaded() * 100.0 / state.totalBytesToDownload()
                Timber.d("DOWNLOADING=%.2f", downloadProgress)
                installStatusFlow.value = AssetPackInstallStatus.DOWNLOADING
                downloadProgressFlow.value = downloadProgress.toInt()
            }

            AssetPackStatus.TRANSFERRING -> {
                Timber.d("TRANSFERRING")
                installStatusFlow.value = AssetPackInstallStatus.TRANSFERRING
            }

            // Sets INSTALLED, then rechecks the location and stops listening, so no further
            // updates arrive.
            AssetPackStatus.COMPLETED -> {
                Timber.d("COMPLETED")
                installStatusFlow.value = AssetPackInstallStatus.INSTALLED
                verifyInstalled()
                unregisterStateListener()
            }

            // Unlike COMPLETED and CANCELED, a failure keeps the listener registered.
            AssetPackStatus.FAILED -> {
                Timber.e("FAILED with errorCode %s", state.errorCode().toString())
                installStatusFlow.value = AssetPackInstallStatus.NOT_INSTALLED
            }

            AssetPackStatus.CANCELED -> {
                Timber.d("CANCELED")
                installStatusFlow.value = AssetPackInstallStatus.NOT_INSTALLED
                unregisterStateListener()
            }

            // Both codes are treated as waiting for Wi-Fi, and both try the dialog.
            AssetPackStatus.WAITING_FOR_WIFI,
            AssetPackStatus.REQUIRES_USER_CONFIRMATION -> {
                Timber.d("WAITING_FOR_WIFI")
                installStatusFlow.value = AssetPackInstallStatus.WAITING_FOR_WIFI
                showWifiConfirmationDialog()
            }

            AssetPackStatus.NOT_INSTALLED -> {
                Timber.d("NOT_INSTALLED")
                installStatusFlow.value = AssetPackInstallStatus.NOT_INSTALLED
            }
        }
    }

    /**
     * The flag is set right after launch, not when the dialog closes, so a second call while it is
     * open does nothing. RESULT_OK starts the download, RESULT_CANCELED shows a toast, and any
     * other result (including null from an unset manager) is ignored.
     */
    private fun showWifiConfirmationDialog() {
        if (!wifiDialogShown) {
            scope.launch {
                val confirmationDialogResult =
                    assetPackManager?.let {
                        it.requestCellularDataConfirmation(
                            context as Activity
                        )
                    }

                when (confirmationDialogResult) {
                    Activity.RESULT_OK -> downloadAssetPack()
                    Activity.RESULT_CANCELED ->
                        Toast.makeText(
                            context,
                            "Please connect to Wi-Fi to begin assets download",
                            Toast.LENGTH_SHORT
                        ).show()
                }
            }
            wifiDialogShown = true
        }
    }

    /**
     * Only unregisters; stateListener keeps its reference.
     */
    private fun unregisterStateListener() {
        stateListener?.let {
            assetPackManager?.unregisterListener(it)
        }
    }

    /**
     * Returns true when a fetch was started because the pack has no location. Returns false after
     * rechecking an already located pack.
     */
    fun downloadAssetPack(): Boolean {
        return if (getAssetPackLocation("fast_follow_asset_pack", "") == null) {
            // Listen for state updates
            unregisterStateListener()
            val listener = AssetPackStateUpdateListener { state -> onAssetPackStateUpdate(state) }
            assetPackManager?.registerListener(listener)

            // Set stateListener to registered listener
            stateListener = listener

            // Download a single asset pack
            assetPackManager?.fetch(java.util.ArrayList<String>().apply {
                add("fast_follow_asset_pack")
            })
            true
        } else {
            verifyInstalled()
            false
        }
    }

}
