/*
 * Builds and wires the app's shared objects by hand. Each provide method takes its dependencies as
 * parameters and returns a new instance, so a caller must resolve them in dependency order. The
 * CMS chain runs provideCmsApi, then provideNetworkDataProvider, then provideCmsClient
 * together with a RemoteConfigRepository, then provideLocalConfigRepository.
 * provideSharedPreferences feeds provideSharedPrefUtils, whose PreferencesStore the config and
 * auth repositories take. provideDatabaseName feeds provideAppDatabase, which feeds
 * provideLocalDatabaseRepository. Nothing is cached here, so repeated calls create new objects.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import app.auth.AuthRepository
import app.analytics.AnalyticsTracker
import api.PixlrCmsApi
import app.auth.CalridorAssetPackRepository
import app.auth.BitmapRepository
import app.auth.LocalConfigRepository
import app.auth.LocalDatabaseRepository
import app.auth.RemoteConfigRepository
import app.cms.CalridorCmsClient
import app.cms.NetworkDataProvider
import app.network.ApiResponseFactory
import app.storage.JsonFileWriter
import app.storage.PreferencesStore
import com.calridor.core.data.database.AppDatabase
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import androidx.room.Room
import com.google.gson.GsonBuilder
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.ops.ResizeOp
import signin.NetworkManager
import retrofit2.Retrofit

class AppModule {

    /**
     * Builds the client with the interceptor from createLoggingInterceptor, three 30-second time
     * settings and retries on connection failure.
     */
    private fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            addInterceptor(createLoggingInterceptor())
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
        }.build()
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    /**
     * Each call builds a new gson instance, converter chain and client. provideCmsApi calls this
     * every time, so no two callers share them. ApiResponseFactory is added before the two Gson
     * converter entries, and the client is attached last, before build() creates the result.
     */
    fun provideRetrofit(): Retrofit {
        val gson = GsonBuilder().create()
        return Retrofit.Builder()
            .baseUrl(System.getProperty("cms.url", "http://localhost:8931/"))
            .addCallAdapterFactory(ApiResponseFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(GsonConverterFactory.create())
            .client(createOkHttpClient())
            .build()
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
        externalDataProvider: CalridorCmsClient,
        sharedPrefUtils: PreferencesStore
    ): LocalConfigRepository = LocalConfigRepository(externalDataProvider, sharedPrefUtils)

    fun provideBitmapRepository(context: Context): BitmapRepository =
        BitmapRepository(context)

    fun provideConnectivityManager(context: Context): ConnectivityManager {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Builds AppDatabase under the given name, falling back to a fresh database when its schema
     * changed; dbName normally comes from provideDatabaseName.
     */
    fun provideAppDatabase(
        context: Context,
        dbName: String
    ): AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, dbName).apply {
        fallbackToDestructiveMigration()
    }.build()

    fun provideDatabaseName(): String {
        return "remove_bg.db"
    }

    fun provideCmsClient(
        remoteConfigRepository: RemoteConfigRepository,
        networkDataProvider: NetworkDataProvider
    ): CalridorCmsClient =
        CalridorCmsClient(remoteConfigRepository, networkDataProvider)

    fun provideJsonFileWriter(context: Context): JsonFileWriter =
        JsonFileWriter(context)

    fun provideAnalyticsTracker(context: Context): AnalyticsTracker =
        AnalyticsTracker(context)

    /**
     * Built fresh on every call from a 320 by 320 size with the BILINEAR mode.
     */
    fun provideImageResizeConfig(): ImageProcessor {
        return ImageProcessor.Builder()
            .add(
                ResizeOp(
                    320,
                    320,
                    ResizeOp.ResizeMethod.BILINEAR
                )
            ).build()
    }

    fun provideAuthRepository(
        externalDataProvider: CalridorCmsClient,
        sharedPrefUtils: PreferencesStore
    ): AuthRepository = AuthRepository(externalDataProvider, sharedPrefUtils)

    fun provideNetworkDataProvider(calridorCMSApi: PixlrCmsApi): NetworkDataProvider =
        NetworkDataProvider(calridorCMSApi)

    fun provideNetworkManager(
        context: Context,
        connectivityManager: ConnectivityManager
    ): NetworkManager = NetworkManager(context, connectivityManager)

    fun provideAssetPackRepository(context: Context): CalridorAssetPackRepository =
        CalridorAssetPackRepository(context)

    fun provideCmsApi(): PixlrCmsApi =
        provideRetrofit().create(PixlrCmsApi::class.java)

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
