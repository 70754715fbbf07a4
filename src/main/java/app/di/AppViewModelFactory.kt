/*
 * Builds every view model of the app from the shared objects, which AppModule wires by hand once
 * per application: the first view model that needs an object makes it, the others reuse it.
 */
package app.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.flags.PaywallActivityViewModel
import app.home.HomeViewModel
import app.lama.LamaModelRepository
import app.navigation.NavigationViewModel
import app.photopicker.PhotoViewModel
import app.splash.SplashScreenViewModel
import gallery.viewmodel.GalleryViewModel
import process.PostProcessViewModel
import removeobj.viewmodel.RemoveObjectViewModel
import repository.GalleryRepository
import viewmodel.ProjectViewModel
import kotlin.reflect.KClass

class AppViewModelFactory(private val context: Context, private val module: AppModule = AppModule()) :
    ViewModelProvider.Factory {

    private val sharedPrefUtils by lazy { module.provideSharedPrefUtils(context, module.provideSharedPreferences(context)) }
    private val remoteConfigRepository by lazy { module.provideRemoteConfigRepository(sharedPrefUtils) }
    private val cmsClient by lazy {
        module.provideExternalDataProvider(remoteConfigRepository, module.provideNetworkDataProvider(module.provideCmsApi()))
    }
    val authRepository by lazy { module.provideAuthRepository(cmsClient, sharedPrefUtils) }
    val analytics by lazy { module.provideResourceProvider(context) }
    private val appDatabase by lazy { module.provideAppDatabase(context, module.provideDatabaseName()) }
    private val localDatabaseRepository by lazy { module.provideLocalDatabaseRepository(appDatabase) }
    private val bitmapRepository by lazy { module.provideAppStateRepository(context) }
    private val assetPackRepository by lazy { module.provideImageStorageRepository(context) }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = when (modelClass) {
        GalleryViewModel::class -> GalleryViewModel(GalleryRepository(context), analytics)
        ProjectViewModel::class -> ProjectViewModel(localDatabaseRepository, bitmapRepository)
        PostProcessViewModel::class -> PostProcessViewModel(analytics, assetPackRepository)
        PaywallActivityViewModel::class -> PaywallActivityViewModel()
        RemoveObjectViewModel::class -> RemoveObjectViewModel(LamaModelRepository(context))
        SplashScreenViewModel::class -> SplashScreenViewModel(bitmapRepository, localDatabaseRepository)
        HomeViewModel::class -> HomeViewModel()
        PhotoViewModel::class -> PhotoViewModel(bitmapRepository, localDatabaseRepository, analytics)
        NavigationViewModel::class -> NavigationViewModel()
        else -> throw IllegalArgumentException("No view model ${modelClass.qualifiedName} in this app")
    } as T
}
