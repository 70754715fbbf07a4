/*
 * Tracks whether the asset pack lama_tflite_asset_pack is present and drives its download through
 * the Play asset pack manager, publishing the results in the installStatus and progress flows.
 * Construction runs initialize, which sets INSTALLED when the pack directory exists, or
 * NO_INTERNET when the pack is missing and the device is offline. downloadModel registers a
 * listener whose updates go to onAssetPackStateUpdate, which maps each pack status onto
 * installStatus. A pack waiting for Wi-Fi can raise a one-time confirmation dialog, and a positive
 * answer calls downloadModel again.
 */
package app.lama

import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.imaging.NetworkUtils
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.android.play.core.assetpacks.AssetPackState
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.model.AssetPackStatus
import com.google.android.play.core.ktx.requestCellularDataConfirmation
import com.calridor.core.data.utils.Enums.AssetPackInstallStatus
import java.io.File
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.apache.commons.io.FilenameUtils
import timber.log.Timber

class LamaModelRepository(private val mContext: Context) {
    private var assetPackManager: AssetPackManager? = null
    private var assetPackState: AssetPackState? = null
    private var wifiDialogShown = false
    private val scope = CoroutineScope(Dispatchers.Main)
    private var stateListener: AssetPackStateUpdateListener? = null
    /**
     * Returns null while the pack has no location; otherwise it joins the location's assetsPath()
     * with subPath. Callers here pass an empty subPath to get the pack directory itself.
     */
    private fun getAssetPackPath(assetPackName: String, subPath: String): String? {
        val assetPackLocation = assetPackManager?.getPackLocation(assetPackName)
        return if (assetPackLocation == null) null else FilenameUtils.concat(
            assetPackLocation.assetsPath(),
            subPath
        )
    }

    /**
     * Only reads the pack's current state: it stores it in assetPackState, logs its fields and may
     * offer the Wi-Fi dialog, without changing installStatus or progress. Exceptions raised while
     * reading the result are printed and dropped.
     */
    private fun requestAssetPack(assetPackName: String) {
        val request = listOf(assetPackName)
        assetPackManager!!.getPackStates(request).addOnCompleteListener({ assetPackManagerTask ->
            try {
                val states = assetPackManagerTask.getResult()
                assetPackState = states.packStates()[assetPackName]
                assetPackState?.let { state ->
                    // Ask for confirmation when a large pack is waiting for Wi-Fi
                    if ((state.status() == AssetPackStatus.WAITING_FOR_WIFI)) {
                        // Integer division gives whole megabytes: 209715200 bytes gives 200 and
                        // shows the dialog, while 149.9 MB truncates to 149 and does not.
                        if ((state.totalBytesToDownload() > 0) && ((state.totalBytesToDownload() / (1024 * 1024)) >= 150)) {
                            showWifiConfirmationDialog()
                        }
                    }
                    val status = state.status()
                    val name = state.name()
                    val errorCode = state.errorCode()
                    val bytesDownloaded = state.bytesDownloaded()
                    val totalBytesToDownload = state.totalBytesToDownload()
                    val transferProgressPercentage = state.transferProgressPercentage()
                    Timber.i("status: $status, name: $name, errorCode: $errorCode, bytesDownloaded: $bytesDownloaded, totalBytesToDownload: $totalBytesToDownload, transferProgressPercentage: $transferProgressPercentage")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    private val mutableInstallStatus = MutableStateFlow(AssetPackInstallStatus.NOT_INSTALLED)
    val installStatus: StateFlow<AssetPackInstallStatus> = mutableInstallStatus.asStateFlow()

    private val mutableProgress = MutableStateFlow(0)
    val progress: StateFlow<Int> = mutableProgress.asStateFlow()

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this must stay below
     * the flow declarations, or initialize would write to a flow that does not exist yet.
     */
    init {
        initialize()
    }

    private fun initialize() {
        try {
            assetPackManager = AssetPackManagerFactory.getInstance(mContext)
            val assetPackPath = getAssetPackPath(
                "lama_tflite_asset_pack", ""
            )
            if (assetPackPath != null) {
                checkModelInstalled()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even when getInstance failed. An offline device without the pack is reported as
        // NO_INTERNET rather than NOT_INSTALLED.
        if ((installStatus.value != AssetPackInstallStatus.INSTALLED))
            if (!NetworkUtils.isConnected(mContext)) {
                val message = "Please Connect to Internet"
                Timber.i(message)
                mutableInstallStatus.value = AssetPackInstallStatus.NO_INTERNET
            }
    }

    /**
     * Can only raise the status to INSTALLED. With no location it asks for the pack state instead,
     * and a location whose directory is missing leaves the status unchanged.
     */
    private fun checkModelInstalled() {
        val assetPackPath = getAssetPackPath("lama_tflite_asset_pack", "")
        if (assetPackPath == null) {
            requestAssetPack("lama_tflite_asset_pack")
        }
        if (assetPackPath != null && File(assetPackPath).exists()) {
            mutableInstallStatus.value = AssetPackInstallStatus.INSTALLED
        }
    }

    private fun onAssetPackStateUpdate(state: AssetPackState) {
        if (state.name() != "lama_tflite_asset_pack") {
            return
        }
        when (state.status()) {
            AssetPackStatus.UNKNOWN -> {
                Timber.d("UNKNOWN")
                mutableInstallStatus.value = AssetPackInstallStatus.NOT_INSTALLED
            }

            AssetPackStatus.PENDING -> Timber.d("PENDING")
            AssetPackStatus.DOWNLOADING -> {
                val downloadedBytes = state.bytesDownloaded()
                // Gives a percentage: 5000000 of 20000000 bytes gives 25.0, stored as 25. 0 of 0
                // bytes gives NaN, which toInt turns into 0.
                val downloadProgress = 100.0 * downloadedBytes / state.totalBytesToDownload()
                Timber.d("DOWNLOADING=%.2f", downloadProgress)
                mutableInstallStatus.value = AssetPackInstallStatus.DOWNLOADING
                mutableProgress.value = downloadProgress.toInt() // Update progress state
            }

            AssetPackStatus.TRANSFERRING -> {
                Timber.d("TRANSFERRING")
                mutableInstallStatus.value = AssetPackInstallStatus.TRANSFERRING
            }

            AssetPackStatus.COMPLETED -> {
                Timber.d("COMPLETED")
                mutableInstallStatus.value = AssetPackInstallStatus.INSTALLED
                checkModelInstalled()
                unregisterListener()
            }

            // Unlike COMPLETED and CANCELED, FAILED keeps the listener registered, so later
            // updates for the pack are still handled.
            AssetPackStatus.FAILED -> {
                Timber.e("FAILED with errorCode %s", state.errorCode().toString())
                mutableInstallStatus.value = AssetPackInstallStatus.NOT_INSTALLED
            }

            AssetPackStatus.CANCELED -> {
                Timber.d("CANCELED")
                mutableInstallStatus.value = AssetPackInstallStatus.NOT_INSTALLED
                unregisterListener()
            }

            AssetPackStatus.WAITING_FOR_WIFI -> {
                Timber.d("WAITING_FOR_WIFI")
                mutableInstallStatus.value = AssetPackInstallStatus.WAITING_FOR_WIFI
                showWifiConfirmationDialog()
            }

            AssetPackStatus.NOT_INSTALLED -> {
                Timber.d("NOT_INSTALLED")
                mutableInstallStatus.value = AssetPackInstallStatus.NOT_INSTALLED

            }

            else -> {}
        }
    }

    /**
     * The flag is set right after launch, before the coroutine runs, so a second call in the
     * meantime is skipped. The flag is never reset, so the dialog appears at most once per
     * instance. The cast needs mContext to be an Activity. Any result other than OK or CANCELED
     * does nothing, and so does null, which the code gets when there is no manager.
     */
    private fun showWifiConfirmationDialog() {
        if (!wifiDialogShown) {
            scope.launch {
                val result = assetPackManager?.let { it.requestCellularDataConfirmation(mContext as Activity) }
                if (result == Activity.RESULT_OK) {
                    downloadModel() // Start download when user agrees
                } else if (result == Activity.RESULT_CANCELED) {
                    Toast.makeText(
                        mContext,
                        "Please connect to Wi-Fi to begin assets download",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            wifiDialogShown = true
        }
    }

    private fun unregisterListener() {
        stateListener?.let { listener ->
            assetPackManager?.unregisterListener(listener)
        }
    }

    /**
     * Returns a path inside the pack directory only when that directory exists; the model file
     * itself is not checked. With no location it asks for the pack state and returns null.
     */
    fun getModelFile(): File? {
        val path = getAssetPackPath("lama_tflite_asset_pack", "")
        if (path == null) {
            requestAssetPack("lama_tflite_asset_pack")
        }
        if (path != null && File(path).exists()) {
            return Paths.get(path, "lama_dilated.tflite").toFile()
        }
        return null
    }

    /**
     * Returns true only when no location existed and a listener was registered; with a location it
     * rechecks installation and returns false. The listener is stored and registered before fetch is
     * called, so it is in place for any update that follows.
     */
    fun downloadModel(): Boolean {
        var startedDownloading = false
        val modelDir = getAssetPackPath("lama_tflite_asset_pack", "")
        if (modelDir != null) {
            checkModelInstalled()
        } else {
            startedDownloading = true
            val listener = AssetPackStateUpdateListener { state ->
                onAssetPackStateUpdate(state)
            }
            // A listener from an earlier call is dropped first, so updates are not handled twice.
            unregisterListener()
            assetPackManager?.registerListener(listener)
            stateListener = listener
            val assetPackNames = mutableListOf("lama_tflite_asset_pack")
            assetPackManager?.fetch(assetPackNames)
        }
        return startedDownloading
    }

}
