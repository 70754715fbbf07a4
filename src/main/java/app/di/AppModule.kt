/*
 * Builds and wires the app's shared objects by hand. Each provide method takes its dependencies as
 * parameters and returns a new instance, so a caller must resolve them in dependency order. The
 * CMS chain runs provideCmsApi, then provideNetworkDataProvider, then provideExternalDataProvider
 * together with a RemoteConfigRepository, then provideLocalConfigRepository.
 * provideSharedPreferences feeds provideSharedPrefUtils, whose PreferencesStore the config and
 * auth repositories take. provideDatabaseName feeds provideAppDatabase, which feeds
 * provideLocalDatabaseRepository. Nothing is cached here, so repeated calls create new objects.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import app.account.AuthRepository
import app.analytics.AnalyticsTracker
import app.api.CmsApi
import app.auth.AssetPackRepository
import app.auth.BitmapRepository
import app.auth.LocalConfigRepository
import app.auth.LocalDatabaseRepository
import app.auth.RemoteConfigRepository
import app.cms.ExternalDataProvider
import app.cms.NetworkDataProvider
import app.network.ApiResponseFactory
import app.storage.JsonFileWriter
import app.storage.PreferencesStore
import com.calridor.core.data.database.AppDatabase
import java.util.concurrent.TimeUnit
import mm.z_2
import signin.NetworkManager
import sn.u_2

class AppModule {

    /**
     * Builds the client with the interceptor from createLoggingInterceptor, three 30-second time
     * settings and a true flag, then finishes the builder with c().
     */
    private fun createOkHttpClient(): z_2 {
        return z_2.a_2().apply {
            b(createLoggingInterceptor())
            e(30, TimeUnit.SECONDS)
            L(30, TimeUnit.SECONDS)
            J(30, TimeUnit.SECONDS)
            K(true)
        }.c()
    }

    private fun createLoggingInterceptor(): an.a_2 {
        return an.a_2().apply {
            c(an.a_2.a_3.BODY)
        }
    }

    /**
     * Each call builds a new gson instance, converter chain and client. provideCmsApi calls this
     * every time, so no two callers share them. ApiResponseFactory is added before the two tn.a_2
     * entries, and the client is attached last, before d() builds the result.
     */
    fun provideRetrofit(): u_2 {
        val gson = oh.f_2().b()
        return u_2.b_2()
            .b("https://service.example/")
            .a(ApiResponseFactory())
            .a(tn.a_2.g(gson))
            .a(tn.a_2.f())
            .f(createOkHttpClient())
            .d()
    }

    /**
     * Calls initialize before returning, so every caller receives a repository that has already
     * been initialized.
     */
    fun provideRemoteConfigRepository(sharedPrefUtils: PreferencesStore): RemoteConfigRepository {
        val remoteConfigRepository = RemoteConfigRepository(sharedPrefUtils)
        remoteConfigRepository.initialize()
        return remoteConfigRepository
    }

    fun provideLocalConfigRepository(
        externalDataProvider: ExternalDataProvider,
        sharedPrefUtils: PreferencesStore
    ): LocalConfigRepository = LocalConfigRepository(externalDataProvider, sharedPrefUtils)

    fun provideAppStateRepository(context: Context): BitmapRepository =
        BitmapRepository(context)

    fun provideConnectivityManager(context: Context): ConnectivityManager {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Builds AppDatabase under the given name, applying c() and e() on the builder before d()
     * creates it; dbName normally comes from provideDatabaseName.
     */
    fun provideAppDatabase(
        context: Context,
        dbName: String
    ): AppDatabase = w3.r_2.a(context, AppDatabase::class.java, dbName).apply {
        c()
        e()
    }.d()

    fun provideDatabaseName(): String {
        return "remove_bg.db"
    }

    fun provideExternalDataProvider(
        remoteConfigRepository: RemoteConfigRepository,
        networkDataProvider: NetworkDataProvider
    ): ExternalDataProvider =
        ExternalDataProvider(remoteConfigRepository, networkDataProvider)

    fun provideFileStorage(context: Context): JsonFileWriter =
        JsonFileWriter(context)

    fun provideResourceProvider(context: Context): AnalyticsTracker =
        AnalyticsTracker(context)

    /**
     * Built fresh on every call from a 320 by 320 size with the BILINEAR mode.
     */
    fun provideImageResizeConfig(): mn.f_2 {
        return mn.f_2.b_2()
            .e(
                nn.a_2(
                    320,
                    320,
                    nn.a_2.a_3.BILINEAR
                )
            ).f()
    }

    fun provideAuthRepository(
        context: Context,
        sharedPrefUtils: PreferencesStore
    ): AuthRepository = AuthRepository(context, sharedPrefUtils)

    fun provideNetworkDataProvider(calridorCMSApi: CmsApi): NetworkDataProvider =
        NetworkDataProvider(calridorCMSApi)

    fun provideNetworkMonitor(
        context: Context,
        connectivityManager: ConnectivityManager
    ): NetworkManager = NetworkManager(context, connectivityManager)

    fun provideImageStorageRepository(context: Context): AssetPackRepository =
        AssetPackRepository(context)

    fun provideCmsApi(): CmsApi =
        provideRetrofit().b(CmsApi::class.java)

    fun provideLocalDatabaseRepository(appDatabase: AppDatabase): LocalDatabaseRepository =
        LocalDatabaseRepository(appDatabase)

    /**
     * Every PreferencesStore built from this reads and writes the same private AUTH_DATA file.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE)

    fun provideSharedPrefUtils(
        context: Context,
        sharedPreferences: SharedPreferences
    ): PreferencesStore = PreferencesStore(context, sharedPreferences)
}
