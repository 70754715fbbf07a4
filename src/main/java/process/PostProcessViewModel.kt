/*
 * Holds the UI state for a background-picker screen: panel and dialog visibility, the chosen
 * background option and preset, and a one-shot close event. It also fills a shared list of
 * background presets (plain colors, gradients and image file names) and renders preview bitmaps
 * into caller-supplied slots. loadData is the entry point: it starts the asset pack download,
 * swaps the install-status and progress flows for the repository's, seeds the preset list, and
 * sets pro-panel visibility from the download result. The two bitmap loaders run on
 * Dispatchers.Default and keep their Job handles so the matching cancel methods can stop them
 * midway.
 */
package process

import app.analytics.AnalyticsTracker
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calridor.core.data.domain.BackgroundPreset
import com.calridor.core.data.domain.BackgroundType
import com.calridor.core.data.domain.GradientPreset
import com.calridor.core.data.utils.Enums.AssetPackInstallStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.project.Project
import app.auth.CalridorAssetPackRepository

/**
 * State lives in StateFlows that the UI reads through read-only views. presetList is the one
 * exception: it is a Compose snapshot list that the UI observes directly.
 */
class PostProcessViewModel(firebaseAnalytics: AnalyticsTracker, calridorAssetPackRepository: CalridorAssetPackRepository) : ViewModel() {
    /**
     * Handles to the running bitmap loaders; the cancel methods cancel and clear them, and each
     * loader call overwrites its handle with the new job.
     */
    private var backgroundJob: Job? = null
    private var projectJob: Job? = null

    private val firebaseAnalytics = firebaseAnalytics
    private val calridorAssetPackRepository = calridorAssetPackRepository

    /**
     * A Channel with the default rendezvous capacity, so send suspends until a collector takes the
     * event. receiveAsFlow hands each event to exactly one collector instead of replaying it,
     * which keeps CloseEvent a one-shot signal.
     */
    private val _event = Channel<ViewEvent>()
    val event = _event.receiveAsFlow()

    private val _panelVisible = MutableStateFlow(false)
    val panelVisible = _panelVisible.asStateFlow()

    private val _bitmapsReloadId = MutableStateFlow(0)
    private val bitmapsReloadId = _bitmapsReloadId.asStateFlow()

    /**
     * Stays empty until loadData calls ensurePresets. Its order (fixed colors, colors, gradients,
     * images) fixes each preset's index.
     */
    val presetList = mutableStateListOf<BackgroundPreset>()

    /**
     * Null means no preset is chosen; clearSelectedPreset resets to this state.
     */
    private val _selectedPreset = MutableStateFlow<BackgroundPreset?>(null)
    val selectedPreset = _selectedPreset.asStateFlow()

    /**
     * The preset the projects are drawn with: the selected one, or the colour the picker previews
     * until Done or Cancel selects a preset again.
     */
    private val _previewPreset = MutableStateFlow<BackgroundPreset?>(null)
    val previewPreset = _previewPreset.asStateFlow()

    private val _dialogVisible = MutableStateFlow(false)
    val dialogVisible = _dialogVisible.asStateFlow()

    private val _backgroundPresetOption = MutableStateFlow(BackgroundPresetOption.NONE)
    val backgroundPresetOption = _backgroundPresetOption.asStateFlow()

    // The repository's flow from the start, so loadData's swap keeps it
    @Volatile private var _installStatusFlow: StateFlow<AssetPackInstallStatus> = calridorAssetPackRepository.installStatus
    /**
     * The getter reads the backing var on every access. Code that reads it before loadData already
     * gets the repository's flow, the same one loadData sets.
     */
    val installStatusFlow: StateFlow<AssetPackInstallStatus>
        get() = _installStatusFlow

    /**
     * Same swap pattern as installStatusFlow: it starts as the repository's downloadProgress flow,
     * the one loadData sets.
     */
    @Volatile private var _downloadProgressFlow: StateFlow<Int> = calridorAssetPackRepository.downloadProgress
    val downloadProgressFlow: StateFlow<Int>
        get() = _downloadProgressFlow

    /**
     * Starts visible; it changes only through dismissProPanel or the Boolean that loadData's
     * download returns.
     */
    private val _proPanelVisible = MutableStateFlow(true)
    val proPanelVisible = _proPanelVisible.asStateFlow()

    sealed class ViewEvent {
        object CloseEvent : ViewEvent()
    }

    enum class BackgroundPresetOption {
        COLOR_BACKGROUND,
        IMAGE_BACKGROUND,
        NONE
    }

    /**
     * Seeds the defaults only when the list is empty, so calling loadData again does not duplicate
     * the presets.
     */
    private fun ensurePresets() {
        if (presetList.isEmpty()) {
            val defaultPresets = buildDefaultPresets()
            presetList.addAll(defaultPresets)
        }
    }

    /**
     * Clears the selection and hides the dialog in one step, so a hidden dialog never shows a
     * stale preset.
     */
    fun clearSelectedPreset() {
        _selectedPreset.value = null
        _previewPreset.value = null
        _dialogVisible.value = false
    }

    /** The names the background panel and the save click read these by. */
    val assetPackStatus: StateFlow<AssetPackInstallStatus>
        get() = installStatusFlow
    val selectedPresetFlow: StateFlow<BackgroundPreset?>
        get() = selectedPreset

    fun backgroundOptionFlow(): StateFlow<BackgroundPresetOption> = backgroundPresetOption

    fun clearBackgroundPreset() = clearSelectedPreset()

    fun selectPreset(preset: BackgroundPreset?) {
        _selectedPreset.value = preset
        _previewPreset.value = preset
    }

    /**
     * Shows the colour on the projects without selecting it.
     */
    fun previewColor(hex: String) {
        _previewPreset.value = BackgroundPreset(BackgroundType.COLOR, hex)
    }

    fun applyColor(hex: String) {
        selectPreset(BackgroundPreset(BackgroundType.COLOR, hex))
    }

    /**
     * Only IMAGE presets are logged; color, gradient and null presets return without sending an
     * event, because the safe call turns a null preset's type into null.
     */
    fun trackPresetSelection(preset: BackgroundPreset?) {
        if (preset?.type == BackgroundType.IMAGE) {
            val bundle = Bundle()
            // For image presets, content holds the file name from buildDefaultPresets. A
            // non-String content would make this cast throw ClassCastException.
            bundle.putString("Filename", preset.content as String)
            firebaseAnalytics.trackEvent("Select_Background_Image_CTA", bundle)
        }
    }

    fun dismissProPanel() {
        _proPanelVisible.value = false
    }

    /**
     * Flips the panel's current value, so two calls bring it back to where it started.
     */
    fun toggleBackgroundPanel() {
        _panelVisible.value = !_panelVisible.value
    }

    /**
     * The picker-page event is logged only when IMAGE_BACKGROUND is chosen. The option is stored
     * whatever the choice, including reselecting the current one.
     */
    fun selectBackgroundOption(backgroundPresetOption: BackgroundPresetOption) {
        if (backgroundPresetOption == BackgroundPresetOption.IMAGE_BACKGROUND) {
            firebaseAnalytics.trackEvent("Background_Image_Picker_Page", null)
        }

        _backgroundPresetOption.value = backgroundPresetOption
    }

    fun setDialogVisible(isVisible: Boolean) {
        _dialogVisible.value = isVisible
    }

    /**
     * Cancelling is cooperative: the loader stops at its next ensureActive check, after the bitmap
     * currently being built has finished. Nulling the field makes a second call a no-op.
     */
    fun cancelBackgroundLoad() {
        backgroundJob?.cancel()
        backgroundJob = null
    }

    /**
     * Stops the background loader, then recycles and empties the slots it filled.
     */
    fun releaseBackgroundBitmaps(bitmaps: SnapshotStateList<Bitmap?>) {
        cancelBackgroundLoad()
        bitmaps.forEach { it?.recycle() }
        bitmaps.clear()
    }

    fun cancelProjectLoad() {
        projectJob?.cancel()
        projectJob = null
    }

    /**
     * Logs the action, then sends CloseEvent from a coroutine, because send may suspend until the
     * UI collects it.
     */
    fun createCustomBackgroundPreset() {
        firebaseAnalytics.trackEvent("Add_Background_Image_CTA", null)
        viewModelScope.launch {
            _event.send(ViewEvent.CloseEvent)
        }
    }

    fun setInstallStatusFlow(flow: StateFlow<AssetPackInstallStatus>) {
        _installStatusFlow = flow
    }

    fun setDownloadProgressFlow(flow: StateFlow<Int>) {
        _downloadProgressFlow = flow
    }

    /**
     * Runs on Dispatchers.IO. The download starts first, and the flow swaps and preset seeding
     * happen while it is still running.
     */
    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            // async starts the download as a child of this coroutine without waiting, so the lines
            // below run at the same time as it.
            val result = async {
                calridorAssetPackRepository.downloadAssetPack()
            }

            // The flows are swapped before the await, so observers who read them afresh can follow
            // install status and progress while the download runs.
            setInstallStatusFlow(calridorAssetPackRepository.installStatus)
            setDownloadProgressFlow(calridorAssetPackRepository.downloadProgress)

            // This fills presetList from the IO coroutine, so the presets can appear before the
            // download finishes.
            ensurePresets()

            // Suspends until the download returns. Its Boolean result becomes the pro-panel
            // visibility: for example, a false result hides the panel.
            _proPanelVisible.value = result.await()
        }
    }

    /**
     * Writes one bitmap per project into the caller's snapshot list at the project's own index.
     * The list must already have at least projects.size slots, or the index write throws. Any slot
     * the loop has not reached yet keeps its previous value.
     */
    fun loadProjectBitmaps(projects: List<Project>, context: Context, bitmapSnapshotStateList: SnapshotStateList<Bitmap?>) {
        projectJob?.cancel()
        projectJob = viewModelScope.launch(Dispatchers.Default) {
            for ((index, project) in projects.withIndex()) {
                // Building the image is the slow step. It runs off the main thread because the job
                // uses Dispatchers.Default.
                val bitmap = project.createImage(context = context)

                // Checks for cancellation after the slow step. A job cancelled while building an
                // image stops here instead of writing into a list the UI may already have left.
                ensureActive()

                // Each write to the snapshot list lets the UI redraw that slot as soon as its
                // bitmap is ready, rather than waiting for the whole batch.
                bitmapSnapshotStateList[index] = bitmap
            }
        }
    }

    /**
     * Fills one slot per preset, in the same order as backgroundPresets. A null preset produces a
     * null bitmap, so that slot is cleared rather than skipped. As with the project loader, the
     * list needs at least backgroundPresets.size slots.
     */
    fun loadBackgroundBitmaps(project: Project, context: Context, bitmapSnapshotStateList: SnapshotStateList<Bitmap?>, backgroundPresets: List<BackgroundPreset?>, sampleSize: Int) {
        backgroundJob?.cancel()
        backgroundJob = viewModelScope.launch(Dispatchers.Default) {
            for ((index, preset) in backgroundPresets.withIndex()) {
                val bitmap = if (preset != null) {
                    // The preview size is divided by sampleSize using integer division. For
                    // example, a 1000x800 preview with sampleSize 4 gives 250x200 bitmaps, while
                    // sampleSize 0 throws ArithmeticException.
                    preset.asBitmap(project.previewBitmap.getWidth() / sampleSize, project.previewBitmap.getHeight() / sampleSize, context)
                } else {
                    null
                }

                // Same cancellation check as the project loader: a cancelled job does not write a
                // bitmap made for a preset the UI no longer needs.
                ensureActive()

                bitmapSnapshotStateList[index] = bitmap
            }
        }
    }

    /**
     * Builds a fresh list of 202 presets in a fixed order: 3 fixed colors at indices 0–2, 60
     * colors at 3–62, 68 gradients at 63–130 and 71 images at 131–201. Index-based code such as
     * loadBackgroundBitmaps depends on this order.
     */
    private fun buildDefaultPresets(): List<BackgroundPreset> {
        val presetList = mutableListOf<BackgroundPreset>()

        // Add transparent background preset
        presetList.add(BackgroundPreset(BackgroundType.COLOR, "#00000000"))
        presetList.add(BackgroundPreset(BackgroundType.COLOR, "#FFFFFF"))
        presetList.add(BackgroundPreset(BackgroundType.COLOR, "#000000"))

        // Each string becomes a COLOR preset in list order, so reordering or inserting entries
        // shifts the index of every gradient and image after them.
        val colors = listOf(
            "#EC5252",
            "#C14444",
            "#EF717A",
            "#D95459",
            "#FF8976",
            "#F56149",
            "#F392B9",
            "#EA4C8C",
            "#5E345E",
            "#4F2B4F",
            "#B659AB",
            "#8F3D86",
            "#9B59B6",
            "#8E44AD",
            "#745EC5",
            "#5B48A2",
            "#5065A1",
            "#394C81",
            "#3498DB",
            "#2980B9",
            "#34495E",
            "#2C3E50",
            "#3A6F81",
            "#356272",
            "#345F41",
            "#2D5036",
            "#1ABC9C",
            "#16A085",
            "#2ECC71",
            "#27AE60",
            "#A5C63B",
            "#8EB021",
            "#F5C24E",
            "#FCB424",
            "#F68F30",
            "#C66913",
            "#79302A",
            "#662621",
            "#5E4534",
            "#503B2C",
            "#8E8271",
            "#7B7163",
            "#F0DEB4",
            "#D5C295",
            "#B8C9F1",
            "#99ABD5",
            "#ECF0F1",
            "#BDC3C7",
            "#95A5A6",
            "#7F8C8D",
            "#A0CECB",
            "#7DB1B1",
            "#CFF09E",
            "#A8DBA8",
            "#A7D2DB",
            "#84B0B9",
            "#FF3D7F",
            "#2DE2B5",
            "#69D2E7",
            "#FD8F52"
        )
        for (color in colors) {
            presetList.add(BackgroundPreset(BackgroundType.COLOR, color))
        }

        // Each entry pairs two colors with the stop positions 0 and 1, and most also pass a third
        // Float argument. Entries without that argument use whatever default GradientPreset
        // declares.
        val gradients = listOf(
            GradientPreset(listOf("#ff9a9eFF", "#fad0c4FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#a18cd1ff", "#fbc2ebFF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#f6d365FF", "#fda085FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#d4fc79FF", "#96e6a1FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#F1BEF7FF", "#C27BA5FF"), listOf(0, 1), 135f),
            GradientPreset(listOf("#DFCB99FF", "#A69166FF"), listOf(0, 1), 135f),
            GradientPreset(listOf("#A4E7D6FF", "#61C68CFF"), listOf(0, 1), 135f),
            GradientPreset(listOf("#FDA893FF", "#D16E5EFF"), listOf(0, 1), 135f),
            GradientPreset(listOf("#FEE370FF", "#E1C548FF"), listOf(0, 1), 135f),
            GradientPreset(listOf("#84fab0FF", "#8fd3f4FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#a6c0feff", "#f68084FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#30cfd0FF", "#330867FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#fa709aFF", "#fee140FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#5ee7dfFF", "#b490caFF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#667eeaFF", "#764ba2FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#48c6efFF", "#6f86d6FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#ff0844FF", "#ffb199FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#92fe9dFF", "#00c9ffFF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#ff758cFF", "#ff7eb3FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#868f96FF", "#596164FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#c79081FF", "#dfa579FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#abecd6FF", "#fbed96FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#16a085FF", "#f4d03fFF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#ff5858FF", "#f09819FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#e14fadFF", "#f9d423FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#c1c161FF", "#d4d4b1FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#CBBACCFF", "#2580B3FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#ff1b6bFF", "#45caffFF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#432371FF", "#faae7bFF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#ef745cFF", "#34073dFF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#ffa8bdFF", "#242acfFF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#83f5e5FF", "#e761bdFF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#a4c6b8FF", "#5e435dFF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#dcf180FF", "#35518aFF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#22052dFF", "#ccb3d1FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#E2D9D2FF", "#AAC9CEFF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#B6B3C4FF", "#DCC2CDFF"), listOf(0, 1)),
            GradientPreset(listOf("#a5c7b7FF", "#5d4257FF"), listOf(0, 1)),
            GradientPreset(listOf("#04619fFF", "#000000FF"), listOf(0, 1)),
            GradientPreset(listOf("#b82e1fFF", "#000000FF"), listOf(0, 1)),
            GradientPreset(listOf("#d58936FF", "#69140eFF"), listOf(0, 1)),
            GradientPreset(listOf("#44000bFF", "#e0455fFF"), listOf(0, 1)),
            GradientPreset(listOf("#313131FF", "#6daddbFF"), listOf(0, 1)),
            GradientPreset(listOf("#59090cFF", "#da898cFF"), listOf(0, 1)),
            GradientPreset(listOf("#E7C1CEFF", "#F2D6D2FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#F4DCD0FF", "#BDBBC0FF"), listOf(0, 1)),
            GradientPreset(listOf("#A5CAD2FF", "#ED8897FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#A7D676FF", "#83C8B4FF"), listOf(0, 1), 135f),
            GradientPreset(listOf("#EEBD89FF", "#D13ABDFF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#AEBAF8FF", "#9600FFFF"), listOf(0, 1)),
            GradientPreset(listOf("#F6EA41FF", "#F048C6FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#FF8DDBFF", "#BB73E0FF"), listOf(0, 1)),
            GradientPreset(listOf("#C1FCD3FF", "#0CCDA3FF"), listOf(0, 1)),
            GradientPreset(listOf("#AEBAF8FF", "#C973FFFF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#F2F5D0FF", "#F9957FFF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#D592FFFF", "#B60F46FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#F6EFA7FF", "#FF0078FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#BFFFC7FF", "#849B5CFF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#E65758FF", "#771D32FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#C22ED0FF", "#5FFAE0FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#9FA5D5FF", "#E8F5C8FF"), listOf(0, 1), 0f),
            GradientPreset(listOf("#F2BAE8FF", "#0C7BB3FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#F6B2E1FF", "#58126AFF"), listOf(0, 1), 135f),
            GradientPreset(listOf("#D9ECC7FF", "#07A3B2FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#CCFBFFFF", "#EF96C5FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#50D5B7FF", "#067D68FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#F2ECB6FF", "#A96F44FF"), listOf(0, 1), 180f),
            GradientPreset(listOf("#FEA858FF", "#ED765EFF"), listOf(0, 1), 180f)
        )
        // Each gradient is stored as the content of a GRADIENT preset, so code reading content
        // must check the type first.
        for (gradient in gradients) {
            presetList.add(BackgroundPreset(BackgroundType.GRADIENT, gradient))
        }

        // Only file names are stored here; turning a name into a bitmap happens in
        // BackgroundPreset.asBitmap.
        val images =
            listOf(
                "1001_198375017_l.webp",
                "1002_198613314_l.webp",
                "1003_198619092_l.webp",
                "1004_198748418_l.webp",
                "1005_75564221_l.webp",
                "1006_112990881_l.webp",
                "1007_197931260_l.webp",
                "1008_197931311_l.webp",
                "1009_197932883_l.webp",
                "1010_197932922_l.webp",
                "1011_197935865_l.webp",
                "1012_197935950_l.webp",
                "1013_197936054_l.webp",
                "1014_198372081_l.webp",
                "1015_198372876_l.webp",
                "1016_199037693_l.webp",
                "1017_199869872_l.webp",
                "1018_199869912_l.webp",
                "1019_200023373_l.webp",
                "1020_200023845_l.webp",
                "1021_200024409_l.webp",
                "1022_200024771_l.webp",
                "1023_200025495_l.webp",
                "1024_200028006_l.webp",
                "2000_200025659_l.webp",
                "2001_200026570_l.webp",
                "2002_200027418_l.webp",
                "2003_200027553_l.webp",
                "2004_200028289_l.webp",
                "2005_200028371_l.webp",
                "2006_200028808_l.webp",
                "2007_200028864_l.webp",
                "2008_200028903_l.webp",
                "2009_200028921_l.webp",
                "2010_200028922_l.webp",
                "3000_199180001_l.webp",
                "3001_199180414_l.webp",
                "3002_199180521_l.webp",
                "3003_199275527_l.webp",
                "3004_199275609_l.webp",
                "3005_199298924_l.webp",
                "3006_200026516_l.webp",
                "3007_200027194_l.webp",
                "3008_200027199_l.webp",
                "3009_200027296_l.webp",
                "3010_200027365_l.webp",
                "3011_200027380_l.webp",
                "3012_200028733_l.webp",
                "3013_200028838_l.webp",
                "3014_200028883_l.webp",
                "3015_200028925_l.webp",
                "5000_200028011_l.webp",
                "5001_200028025_l.webp",
                "5002_200028032_l.webp",
                "5003_200028057_l.webp",
                "5004_200028081_l.webp",
                "5005_200028083_l.webp",
                "5006_200028090_l.webp",
                "5007_200028095_l.webp",
                "5008_200028099_l.webp",
                "5009_200028109_l.webp",
                "5010_200028113_l.webp",
                "5011_200028154_l.webp",
                "5012_200028401_l.webp",
                "5013_200028662_l.webp",
                "5014_200028753_l.webp",
                "5015_200028754_l.webp",
                "5016_200028806_l.webp",
                "5017_200028887_l.webp",
                "5018_201173997_l.webp",
                "5019_201174003_l.webp"
            )

        // IMAGE presets hold the plain file name as content, which is the String that
        // trackPresetSelection casts and logs.
        for (image in images) {
            presetList.add(BackgroundPreset(BackgroundType.IMAGE, image))
        }


        // A new list is returned on every call; ensurePresets copies it into presetList only when
        // that list is empty.
        return presetList
    }
}
