/*
 * Builds every view model of the app from the shared objects, which AppModule wires by hand once
 * per application: the first view model that needs an object makes it, the others reuse it.
 */
package app.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.calridor.remove_obj.ui.RemoveObjectView
import removeobjdi.RemoveObjectViewInjector
import app.flags.ForgotPasswordViewModel
import app.flags.LoginLandingViewModel
import app.flags.LoginViewModel
import app.flags.PaywallActivityViewModel
import app.home.HomeViewModel
import app.lama.LamaModelRepository
import app.model.ModelLazyProvider
import app.model.ModelModule
import app.navigation.NavigationViewModel
import app.photopicker.PhotoViewModel
import app.settings2.SettingViewModel
import com.calridor.feature.paywall.viewmodel.PayWallHomeViewModel
import app.splash.SplashScreenViewModel
import download.DownloadViewModel
import gallery.viewmodel.GalleryViewModel
import process.PostProcessViewModel
import process.ProcessViewModel
import removeobj.viewmodel.RemoveObjectViewModel
import repository.GalleryRepository
import viewmodel.ProjectViewModel
import kotlin.reflect.KClass

/**
 * Implements both the view-model factory and the remove-object injector, so one object serves both
 * roles. The shared objects live in this instance's lazy fields, so they are shared only among
 * view models made by the same factory; a second factory, with its own default AppModule, would
 * build a second set.
 */
class AppViewModelFactory(private val context: Context, private val module: AppModule = AppModule()) :
    ViewModelProvider.Factory, RemoveObjectViewInjector {

    /** RemoveObjectView takes nothing from the shared objects: its view model comes through setup. */
    override fun inject(view: RemoveObjectView) {}

    /**
     * Each lazy field is built on its first read and then reused; Kotlin's default lazy is
     * synchronized, so two threads reading first still get one instance. Reads chain: the first
     * use of authRepository builds cmsClient, which builds remoteConfigRepository, which builds
     * sharedPrefUtils. For example, creating LoginViewModel first builds networkManager, then that
     * chain, and its third argument reuses the sharedPrefUtils just made.
     */
    private val sharedPrefUtils by lazy { module.provideSharedPrefUtils(context, module.provideSharedPreferences(context)) }
    private val remoteConfigRepository by lazy { module.provideRemoteConfigRepository(sharedPrefUtils) }
    private val cmsClient by lazy {
        module.provideCmsClient(remoteConfigRepository, module.provideNetworkDataProvider(module.provideCmsApi()))
    }
    /**
     * Public, so code holding the factory reads the same instances the view models get.
     */
    val authRepository by lazy { module.provideAuthRepository(cmsClient, sharedPrefUtils) }
    val analytics by lazy { module.provideAnalyticsTracker(context) }
    private val appDatabase by lazy { module.provideAppDatabase(context, module.provideDatabaseName()) }
    private val localDatabaseRepository by lazy { module.provideLocalDatabaseRepository(appDatabase) }
    private val bitmapRepository by lazy { module.provideBitmapRepository(context) }
    private val assetPackRepository by lazy { module.provideAssetPackRepository(context) }
    private val networkManager by lazy { module.provideNetworkManager(context, module.provideConnectivityManager(context)) }

    /**
     * Matching is by exact class equality, so a subclass of a listed view model, or any unlisted
     * class, reaches the else branch and throws IllegalArgumentException; the unchecked cast to T
     * holds because each branch builds exactly the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = when (modelClass) {
        GalleryViewModel::class -> GalleryViewModel(GalleryRepository(context), analytics)
        ProjectViewModel::class -> ProjectViewModel(localDatabaseRepository, bitmapRepository)
        PostProcessViewModel::class -> PostProcessViewModel(analytics, assetPackRepository)
        // A new ModelLazyProvider is made on every call, as are GalleryRepository,
        // LamaModelRepository and InAppReviewManager in their branches, so these are not shared
        // between view models.
        ProcessViewModel::class -> ProcessViewModel(ModelModule.provideModel(ModelLazyProvider(), context), module.provideImageResizeConfig())
        PaywallActivityViewModel::class -> PaywallActivityViewModel()
        LoginLandingViewModel::class -> LoginLandingViewModel(sharedPrefUtils, networkManager, authRepository)
        LoginViewModel::class -> LoginViewModel(networkManager, authRepository, sharedPrefUtils)
        ForgotPasswordViewModel::class -> ForgotPasswordViewModel(authRepository, networkManager)
        SettingViewModel::class -> SettingViewModel(sharedPrefUtils, authRepository)
        PayWallHomeViewModel::class -> PayWallHomeViewModel(sharedPrefUtils, cmsClient, authRepository, module.provideJsonFileWriter(context))
        RemoveObjectViewModel::class -> RemoveObjectViewModel(LamaModelRepository(context))
        SplashScreenViewModel::class -> SplashScreenViewModel(bitmapRepository, localDatabaseRepository)
        HomeViewModel::class -> HomeViewModel()
        PhotoViewModel::class -> PhotoViewModel(bitmapRepository, localDatabaseRepository, analytics)
        NavigationViewModel::class -> NavigationViewModel()
        DownloadViewModel::class -> DownloadViewModel(bitmapRepository, cmsClient, review.InAppReviewManager(context), analytics)
        else -> throw IllegalArgumentException("No view model ${modelClass.qualifiedName} in this app")
    } as T
}
