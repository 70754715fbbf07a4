/*
 * Installs the inpainting model pack through LamaModelRepository, then asks RemoveObjectViewModel
 * to remove a red square from a plain blue photo and checks the filled result. The view model must
 * send exactly three UI events in order: IN_PROGRESS, the RemoveObjDone image, then DONE.
 */
package removeobj.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import app.lama.LamaModelRepository
import com.calridor.core.data.utils.Enums.AssetPackInstallStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import mask.MaskResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import status.ProcessStatus

/** Removing a painted object fills it from the colour around it, through the pack's inpainting model. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class RemoveObjectViewModelTest {
    @Before
    fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun reset() = Dispatchers.resetMain()

    @Test
    fun removedObjectTakesTheColourAroundIt() {
        val repository = LamaModelRepository(RuntimeEnvironment.getApplication())
        repository.downloadModel()
        // Polls up to 200 times, 20 ms apart, idling the main looper each time so posted status
        // updates land. That gives about four seconds before the INSTALLED check.
        for (i in 0 until 200) {
            if (repository.installStatus.value == AssetPackInstallStatus.INSTALLED) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(AssetPackInstallStatus.INSTALLED, repository.installStatus.value)
        val vm = RemoveObjectViewModel(repository)
        val photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        photo.eraseColor(Color.rgb(40, 120, 200))
        for (y in 24 until 40) for (x in 24 until 40) photo.setPixel(x, y, Color.RED)
        val mask = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        // The mask's red area spans 20..43, four pixels wider on each side than the 24..39 object.
        // The fill can therefore only draw from blue ground around it.
        for (y in 20 until 44) for (x in 20 until 44) mask.setPixel(x, y, Color.RED)

        vm.removeObject(MaskResult(photo, mask))
        // take(3) stops collecting after the third event. If an event is missing, withTimeout
        // throws after 60 s.
        val events = runBlocking { withTimeout(60_000) { vm.eventsFlow.take(3).toList() } }

        assertEquals(RemoveObjectViewModel.UiEvent.Status(ProcessStatus.IN_PROGRESS), events[0])
        assertEquals(RemoveObjectViewModel.UiEvent.Status(ProcessStatus.DONE), events[2])
        val result = (events[1] as RemoveObjectViewModel.UiEvent.RemoveObjDone).image
        // Checks the object's centre, a point near its edge inside the mask, and a corner outside
        // the mask. Each channel must be within 3 of rgb(40, 120, 200).
        for ((x, y) in listOf(32 to 32, 25 to 38, 5 to 5)) {
            val pixel = result.getPixel(x, y)
            assertTrue("($x,$y) ${Integer.toHexString(pixel)}", Math.abs(Color.red(pixel) - 40) <= 3)
            assertTrue("($x,$y) ${Integer.toHexString(pixel)}", Math.abs(Color.green(pixel) - 120) <= 3)
            assertTrue("($x,$y) ${Integer.toHexString(pixel)}", Math.abs(Color.blue(pixel) - 200) <= 3)
        }
    }
}
