/*
 * Checks that the gallery's sample photos are copied out of the app's assets and listed in sorted
 * order, with the edit mode deciding how many there are. Each call to samples builds a fresh view
 * model on the Robolectric application, sets its edit mode before loading, and waits for the list
 * to fill. The main dispatcher is swapped for an unconfined test dispatcher around each test.
 */
package gallery

import app.analytics.AnalyticsTracker
import gallery.viewmodel.GalleryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.GalleryRepository

/** The sample photos come from the assets, in the order of the digit before their extension. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class GalleryViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun close() = Dispatchers.resetMain()

    private fun samples(mode: EditMode): List<String> {
        val vm = GalleryViewModel(GalleryRepository(context), AnalyticsTracker(context))
        vm.editMode = mode
        vm.loadAssetsPhotos()
        val until = System.currentTimeMillis() + 10_000
        // The list may still be empty when loadAssetsPhotos returns, so this polls every 20 ms for
        // at most 10 seconds. If the list stays empty, an empty list comes back and the assertions
        // fail.
        while (vm.assetPhotoList.isEmpty() && System.currentTimeMillis() < until) Thread.sleep(20)
        return vm.assetPhotoList.map { it.previewUri.lastPathSegment!! }
    }

    @Test
    fun samplePhotosAreCopiedFromTheAssetsAndSorted() {
        // The files folder's path has dots in it (the package name), before the file names.
        assert(context.filesDir.path.contains('.'))
        assertEquals(listOf("sample_1.png", "sample_2.png", "sample_3.png"), samples(EditMode.REMOVE_BG))
        assertEquals(listOf("sample_1.png", "sample_2.png"), samples(EditMode.REMOVE_OBJ))
    }
}
