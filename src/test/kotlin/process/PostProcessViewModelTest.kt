/*
 * Checks the background-pack path without the UI. A real CalridorAssetPackRepository starts at
 * NOT_INSTALLED, PostProcessViewModel.loadData brings it to INSTALLED with progress at 100, and
 * the first IMAGE preset then decodes to a scaled bitmap. A listener on the Play asset pack
 * manager records every raw status it reports, so the test can require a DOWNLOADING on the way
 * and COMPLETED at the end.
 */
package process

import android.graphics.Color
import android.os.Looper
import app.analytics.AnalyticsTracker
import app.auth.CalridorAssetPackRepository
import com.calridor.core.data.domain.BackgroundType
import com.calridor.core.data.utils.Enums.AssetPackInstallStatus
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.model.AssetPackStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** loadData downloads the background asset pack through the repository; its images then load. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PostProcessViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun reset() = Dispatchers.resetMain()

    @Test
    fun backgroundPackDownloadsToInstalledAndItsImagesLoad() {
        val statuses = mutableListOf<Int>()
        AssetPackManagerFactory.getInstance(context)
            .registerListener(AssetPackStateUpdateListener { statuses += it.status() })
        val repository = CalridorAssetPackRepository(context)
        assertEquals(AssetPackInstallStatus.NOT_INSTALLED, repository.installStatus.value)

        val vm = PostProcessViewModel(AnalyticsTracker(context), repository)
        val status = vm.installStatusFlow // as a screen already showing collects it
        vm.loadData()
        val deadline = System.currentTimeMillis() + 20_000
        // Waits up to 20 s for both INSTALLED and at least 202 presets, idling the main looper
        // each turn so work posted there runs. After a timeout, the assertions below show which
        // part is missing.
        while ((vm.installStatusFlow.value != AssetPackInstallStatus.INSTALLED || vm.presetList.size < 202) &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(AssetPackInstallStatus.INSTALLED, vm.installStatusFlow.value)
        // status holds the flow as it was read before loadData. It must show INSTALLED too, not
        // only the flow read afresh now.
        assertEquals(AssetPackInstallStatus.INSTALLED, status.value)
        assertEquals(100, vm.downloadProgressFlow.value)
        assertTrue(AssetPackStatus.DOWNLOADING in statuses)
        assertEquals(AssetPackStatus.COMPLETED, statuses.last())

        val preset = vm.presetList.first { it.type == BackgroundType.IMAGE }
        assertEquals("1001_198375017_l.webp", preset.content)
        // asBitmap suspends, so it runs in runBlocking. A 120x160 request must come back 120 wide,
        // with rgb(191, 38, 38) at its centre (60, 80).
        val bitmap = runBlocking { preset.asBitmap(120, 160, context) }!!
        assertEquals(120, bitmap.width)
        assertEquals(Color.rgb(191, 38, 38), bitmap.getPixel(60, 80))
    }
}
