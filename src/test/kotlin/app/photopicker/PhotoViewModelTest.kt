/*
 * Tests PhotoViewModel's selection rules with real collaborators built from AppModule. It hands
 * the view model's navigation events to PhotoEventCollector to check the dialog or toast that each
 * one produces.
 */
package app.photopicker

import android.net.ConnectivityManager
import android.net.Uri
import app.analytics.AnalyticsTracker
import app.auth.BitmapRepository
import app.di.AppModule
import app.photo.model.Photo
import com.calridor.image.picker.data.api.dto.DtoUnsplashPhoto
import com.calridor.image.picker.data.api.dto.DtoUnsplashUrls
import com.calridor.image.picker.utils.resusable.Enums
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The selection rules and the messages PhotoEventCollector shows for them. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PhotoViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val module = AppModule()
    private val vm = PhotoViewModel(BitmapRepository(context),
        module.provideLocalDatabaseRepository(module.provideAppDatabase(context, module.provideDatabaseName())), AnalyticsTracker(context))

    /**
     * Main is swapped for UnconfinedTestDispatcher before every test and restored after it, so
     * work the view model starts on Main runs at once on the calling thread.
     */
    @Before
    fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun close() = Dispatchers.resetMain()

    /**
     * All three URIs are built from the id. The tests rely on a new Photo with the same id
     * counting as the same pick for isSelected and togglePhoto.
     */
    private fun photo(id: Long): Photo {
        val uri = Uri.parse("file:///p$id.png")
        return Photo(id, uri, uri, null, uri, 10, 10, null, Enums.PhotoSource.LOCAL)
    }

    /** Runs the action and hands the event it sends to the collector the screen uses. */
    private fun collectAfter(action: () -> Unit) = runBlocking {
        // With Dispatchers.Unconfined, the launch runs straight up to first() and suspends there,
        // so the event sent by the action is not missed. join then waits until the collector has
        // shown its message.
        val event = launch(Dispatchers.Unconfined) { PhotoEventCollector(context, vm) {}.emit(vm.navigationFlow.first()) }
        action()
        event.join()
    }

    @Test
    fun multiModeStopsAtTenWithTheLimitDialog() {
        // Ten picks fill the limit. The eleventh is refused, the count stays at 10 and the limit
        // dialog appears.
        vm.setAllowMultiple(true)
        (1L..10L).forEach { vm.togglePhoto(photo(it)) }
        collectAfter { vm.togglePhoto(photo(11)) }
        assertEquals("Select (10)", vm.selectButtonTextFlow.value)
        assertEquals("You can only select up to 10 photos.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun singleModeReplacesTheLastPick() {
        // In single mode a second pick replaces the first, so the count stays at one.
        vm.setAllowMultiple(false)
        vm.togglePhoto(photo(1))
        vm.togglePhoto(photo(2))
        assertEquals(listOf(false, true), listOf(vm.isSelected(photo(1)), vm.isSelected(photo(2))))
        assertEquals("Select (1)", vm.selectButtonTextFlow.value)
    }

    @Test
    fun offlinePickOfASearchPhotoShowsTheInternetMessage() {
        // With no active network, picking a search result is refused with a toast and nothing is
        // selected.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // fromAny turns the search DTO into a Photo whose source is UNSPLASH.
        val found = Photo.Companion(null).fromAny(DtoUnsplashPhoto("x1", 10, 10, "a red car", DtoUnsplashUrls("http://h/x", "http://h/x", "http://h/x")))
        collectAfter { vm.onUnsplashPhotoClicked(found) }
        assertEquals(Enums.PhotoSource.UNSPLASH, found.source)
        assertEquals(false, vm.isSelected(found))
        assertEquals("Unsplash images requires internet connection", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun photosSentOnSelectStayWhenTheSelectionChangesAfter() {
        vm.togglePhoto(photo(1))
        vm.onHeaderSelectClicked()
        // The event holds the photo list as it stood at confirm, so deselecting afterwards does
        // not shrink it.
        val sent = runBlocking { vm.navigationFlow.first() } as PhotoViewModel.PhotoEvent.NavToNextScreen
        vm.togglePhoto(photo(1))
        assertEquals(1, sent.photos.size)
    }

    @Test
    fun emptyConfirmShowsItsMessage() {
        // Confirming with nothing selected sends an event that the collector shows as the
        // please-select toast.
        collectAfter { vm.onHeaderSelectClicked() }
        assertEquals("Please select at least one photo", ShadowToast.getTextOfLatestToast())
    }
}
