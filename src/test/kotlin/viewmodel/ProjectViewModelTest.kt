/*
 * Checks the remove-object new badge against a Room database. ProjectViewModel reads a marker row
 * through LocalDatabaseRepository, and newTagVisibleState says whether the badge shows. Each call
 * to badgeShown builds a fresh view model on the same repository, so the row one call writes is
 * what the next call reads.
 */
package viewmodel

import androidx.room.Room
import app.auth.BitmapRepository
import app.auth.LocalDatabaseRepository
import app.local.LocalProject
import com.calridor.core.data.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.OffsetDateTime
import java.time.ZoneOffset

/** The remove-object "new" badge shows for 14 days from the first launch, then goes for good. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ProjectViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(context, AppDatabase::class.java, "remove_bg.db").build()
    private val repository = LocalDatabaseRepository(db)

    @Before
    fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun close() {
        Dispatchers.resetMain()
        db.close()
    }

    private fun badgeShown(): Boolean {
        val vm = ProjectViewModel(repository, BitmapRepository(context))
        // fetchRmObjNewTag returns a Job. Joining it waits until the tag state is set before that
        // state is read.
        runBlocking { vm.fetchRmObjNewTag().join() }
        return vm.newTagVisibleState.value
    }

    @Test
    fun badgeShowsForFourteenDaysFromTheFirstLaunch() {
        assertTrue(badgeShown())
        // The first launch must write exactly one marker row, whose timestamp is 14 days from now
        // in epoch seconds, to within a minute.
        val marker = runBlocking { repository.getAll() }.single()
        val inFourteenDays = OffsetDateTime.now(ZoneOffset.UTC).plusDays(14).toEpochSecond()
        assertTrue(Math.abs(marker.timestamp - inFourteenDays) < 60)
        assertTrue(badgeShown())
    }

    @Test
    fun badgeIsGoneOnceTheMarkerExpires() {
        val expired = OffsetDateTime.now(ZoneOffset.UTC).minusSeconds(1).toEpochSecond()
        // A marker that expired one second ago is seeded first. The badge must stay hidden on two
        // reads in a row.
        runBlocking { repository.insert(LocalProject(name = "REMOVE_OBJECT", timestamp = expired)) }
        assertFalse(badgeShown())
        assertFalse(badgeShown())
    }
}
