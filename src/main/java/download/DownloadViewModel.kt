/*
 * Drives a screen that lets the user pick projects, then save them as images or share them. The
 * selection lives in a StateFlow list of wrapper items, and derived all/any flags are recomputed
 * after each toggle. Save and share run on the IO dispatcher, advancing a shared progress counter
 * that feeds the status text. One-shot commands such as dialogs, navigation, the share sheet and
 * the review prompt go to the screen through a channel. setProjects must be called first, since
 * every action reads the current selection list.
 */
package download

import app.analytics.AnalyticsTracker
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.BitmapRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.project.Project
import app.cms.CalridorCmsClient
import review.InAppReviewManager

class DownloadViewModel(
    private val bitmapRepo: BitmapRepository,
    private val externalDataProvider: CalridorCmsClient,
    private val inAppReviewManager: InAppReviewManager,
    private val firebaseAnalytics: AnalyticsTracker,
) : ViewModel() {

    /**
     * One-shot commands the screen carries out once each, unlike the StateFlows, which hold the
     * current state.
     */
    sealed class UiEvent {
        /**
         * DialogButton is not itself a UiEvent and is only carried inside ShowDialog; a null
         * callback means the button runs no view-model code.
         */
        data class DialogButton(
            val title: String,
            val callback: (() -> Unit)? = null
        )

        data class LaunchInAppReview(val requiredLaunchNumber: Int) : UiEvent()
        data class ShowDialog(
            val title: String,
            val description: String,
            val positive: DialogButton? = null,
            val negative: DialogButton? = null,
        ) : UiEvent()

        data class ShowAndroidShare(val uris: ArrayList<Uri>) : UiEvent()
        object NavigateHome : UiEvent()
    }

    /**
     * A rendezvous channel, so send suspends until the screen collects, and receiveAsFlow hands
     * each event to just one collector.
     */
    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    private val statusText = MutableStateFlow<String?>(null)
    val statusTextFlow = statusText.asStateFlow()

    private val homeDialogVisible = MutableStateFlow(false)

    val homeDialogVisibleFlow = homeDialogVisible.asStateFlow()

    private val stayButton = UiEvent.DialogButton("Stay")
    /**
     * Clears the home-dialog flag, then emits NavigateHome from a new coroutine, because the
     * callback is not a suspend function.
     */
    private val leaveButton = UiEvent.DialogButton(
        title = "Leave",
        callback = {
            homeDialogVisible.value = false
            viewModelScope
                .launch {
                    eventChannel.send(UiEvent.NavigateHome)
                }
        }
    )

    /**
     * Resets the counter and clears the status text once the save result dialog is confirmed.
     */
    private val okButton = UiEvent.DialogButton(
        title = "Ok",
        callback = {
            progress = 0
            statusText.value = null
        }
    )

    /**
     * Items are replaced through copy rather than by mutating isSelected, so each change produces
     * a new list that the StateFlow emits.
     */
    data class DownLoadProject(
        val project: Project,
        var isSelected: Boolean = true,
    )

    private var projects = listOf<Project>()

    private var progress: Int = 0

    private val projectItems = MutableStateFlow<List<DownLoadProject>>(listOf())
    val projectItemsFlow = projectItems.asStateFlow()

    private val allSelected = MutableStateFlow(true)
    val allSelectedFlow = allSelected.asStateFlow()

    private val anySelected = MutableStateFlow(true)
    val anySelectedFlow = anySelected.asStateFlow()

    private fun updateStatus(fullString: String) {
        // For example, after two of five selected items are done, the text reads "Saving 2/5".
        statusText.value = "$fullString $progress/${getSelectedProjects().size}"
    }

    private fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    private fun getSelectedProjects(): List<DownLoadProject> {
        return projectItems.value.filter { projectItem -> projectItem.isSelected }
    }

    /**
     * For example, with progress 3 and 4 selected items, this gives 0.75.
     */
    val progressFraction: Float
        get() = progress.toFloat() / getSelectedProjects().size

    fun homeIconClicked() {
        viewModelScope.launch {
            firebaseAnalytics.trackEvent("Go_To_Home_CTA")
            eventChannel.send(
                UiEvent.ShowDialog(
                    "Go back to home?",
                    "",
                    positive = stayButton,
                    negative = leaveButton
                )
            )
        }
    }

    fun hideHomeDialog() {
        // Only writes when the flag is set, so a hidden dialog triggers no update.
        if (homeDialogVisible.value) {
            homeDialogVisible.value = false
        }
    }

    fun showHomeDialog() {
        homeDialogVisible.value = true
    }

    fun requestInAppReview(activity: ComponentActivity, reviewRequestCode: Int) {
        // Prepares the review before launching it with the given activity and request code.
        inAppReviewManager.prepareReview()
        inAppReviewManager.launchReview(
            activity,
            reviewRequestCode)
    }

    fun onShareSuccess() {
        viewModelScope
            .launch {
                // Passes the count from the CMS client as the launch number the review prompt
                // requires.
                eventChannel.send(UiEvent.LaunchInAppReview(externalDataProvider.getSaveRequiredForRating()))
            }
    }

    fun toggleProjectSelection(project: Project) {
        // Retry until the list is replaced without a concurrent change in between
        do {
            val currentProjects = projectItems.value
            val updatedVal = currentProjects.map {
                // Items are matched by Project equality, so every entry equal to the argument is
                // flipped.
                if (it.project == project) {
                    it.copy(isSelected = !it.isSelected)
                } else it
            }
        } while (!projectItems.compareAndSet(currentProjects, updatedVal))
        // Both flags are recomputed from the new list; on an empty list, all gives true and any
        // gives false.
        allSelected.value = projectItems.value.all { it.isSelected }
        anySelected.value = projectItems.value.any { it.isSelected }
    }

    fun saveButtonClicked() {
        progress = 0
        updateStatus("Saving")
        viewModelScope
            .launch(ioDispatcher()) {
                // Items are saved one at a time, with a 200 ms pause after each save and before
                // its progress step.
                getSelectedProjects().asFlow()
                    .onEach { bitmapRepo.save(it.project) }
                    .onEach { delay(200) }
                    .onEach {
                        progress += 1
                        updateStatus("Saving")
                    }
                    .collect {
                        // The selection is reread on every item, so the dialog appears only when
                        // the counter equals the current selected count. For example, one item
                        // gives "Image saved" and three give "Images saved".
                        if (progress == getSelectedProjects().size) {
                            var count = getSelectedProjects().size
                            var plural = ""
                            if (count > 1) {
                                plural = "s"
                            }
                            eventChannel.send(
                                UiEvent.ShowDialog(
                                    "Image$plural saved",
                                    "$count " + "photo$plural downloaded to your Photos",
                                    positive = okButton
                                )
                            )
                        }
                    }
                // Runs after every item has been collected, so analytics and the review prompt
                // follow the result dialog.
                val bundle = Bundle().apply {
                    putString("SaveDestination", "Photos Library")
                }
                firebaseAnalytics.trackEvent("Save_To_Album_CTA", bundle)
                eventChannel.send(UiEvent.LaunchInAppReview(externalDataProvider.getSaveRequiredForRating()))
            }
    }

    fun toggleAllProjects() {
        // Read once before the retry loop: if everything is selected, all items are deselected;
        // otherwise all are selected.
        val curSelect = projectItems.value.all { it.isSelected }
        // Retry until the list is replaced without a concurrent change in between
        do {
            val currentProjects = projectItems.value
            val updatedVal = currentProjects.map {
                it.copy(isSelected = !curSelect)
            }
        } while (!projectItems.compareAndSet(currentProjects, updatedVal))
        allSelected.value = !curSelect
        anySelected.value = !curSelect
    }

    fun setProjects(value: List<Project>) {
        this.projects = value
        // Every project starts out selected, matching the flags' initial true values.
        projectItems.value = value.map { projectItem -> DownLoadProject(projectItem) }
    }

    fun shareButtonClicked() {
        progress = 0
        updateStatus("Sharing")
        viewModelScope
            .launch(ioDispatcher()) {
                val uris: ArrayList<Uri> = arrayListOf()
                for (project in getSelectedProjects()) {
                    // URIs are generated one by one; a null URI still advances progress but is
                    // left out of the share list.
                    val uri = bitmapRepo.generateUri(project.project)
                    progress += 1
                    updateStatus("Sharing")
                    uri?.let {
                        uris.add(it)
                    }
                }
                // The status is cleared before the share event, so the progress text is gone when
                // the share sheet opens.
                statusText.value = null
                eventChannel.send(UiEvent.ShowAndroidShare(uris))
            }
    }
}
