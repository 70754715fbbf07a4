/*
 * Keeps the project list and current selection for the UI. The newTagVisible StateFlow serves as
 * the show-or-hide flag for the remove-object tag, which fetchRmObjNewTag sets from a stored
 * marker's expiry timestamp. saveRemoveObjProject saves the first project's bitmap on the IO
 * dispatcher, then sends SaveComplete through a channel.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.BitmapRepository
import app.auth.LocalDatabaseRepository
import app.local.LocalProject
import app.project.Project
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlin.math.max
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProjectViewModel(
    private val repository: LocalDatabaseRepository,
    private val bitmapRepository: BitmapRepository,
) : ViewModel() {

    companion object {
        const val MAX_ITEMS = 8
    }

    var currentProject: Project? = null

    private var ready = false
    val isReady: Boolean
        get() = ready

    // Used to notify UI when events occur
    sealed class ProjectEvent {
        object SaveComplete: ProjectEvent()
    }

    /**
     * A rendezvous Channel, so send suspends until a collector of events takes the item, and each
     * event reaches only one collector.
     */
    private val eventFlow = Channel<ProjectEvent>()
    val events = eventFlow.receiveAsFlow()

    var projects: List<Project> = emptyList()
    private val newTagVisible = MutableStateFlow(false)
    val newTagVisibleState: StateFlow<Boolean> = newTagVisible.asStateFlow()

    private val ioDispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    /**
     * indexOf returns -1 when currentProject is null or not in projects, and max clamps that to 0,
     * so an empty list also yields 0.
     */
    val selectedIndex: Int
        get() = max(projects.indexOf(currentProject), 0)

    // Shows the remove-object tag until its stored expiry passes; the marker stays, so the tag
    // stays gone. Creates a marker expiring in 14 days if none exists yet.
    fun fetchRmObjNewTag() = viewModelScope.launch {
        repository.getAll().let { items ->
            items.find { it.name == "REMOVE_OBJECT"}?.let {
                val unixTime = OffsetDateTime.now(ZoneOffset.UTC).toEpochSecond()
                // True while the stored expiry is still ahead: a timestamp of now+60 gives true,
                // while a timestamp at or before now gives false.
                newTagVisible.value = unixTime < it.timestamp
            } ?: run {
                newTagVisible.value = true
                val item = LocalProject(
                    name = "REMOVE_OBJECT",
                    timestamp =  OffsetDateTime.now(ZoneOffset.UTC).plusDays(14).toEpochSecond(),
                )
                repository.insert(item)
            }
        }
    }

    fun updateProjects(projects: List<Project>) {
        this.projects = projects
        currentProject = projects.firstOrNull()
    }

    fun saveRemoveObjProject() {
        viewModelScope.launch(ioDispatcher) {
            // Requires a non-empty projects list, because first() throws on an empty one and
            // SaveComplete is then never sent.
            bitmapRepository.save(projects.first())
            eventFlow.send(ProjectEvent.SaveComplete)
        }
    }
}
