package app.translation

import app.abtest.Preference
import kotlinx.coroutines.runBlocking
import android.content.Context
import app.config.ConfigManager
import app.config3.ConfigRepository
import app.config3.CountryConfigProvider
import app.config3.FirebaseConfigProvider
import app.config4.RemoteConfigResolver
import app.database.createAppDatabase
import appsupport.JsonParser
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.Closeable
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubs.backend.BackendServer

/** The program's TranslationFormatter over its config and database, syncing from the backend stand-in. */
class TranslationFixture(context: Context, backend: BackendServer) : Closeable {
    val database = createAppDatabase(context)
    val configManager: ConfigManager
    val formatter: TranslationFormatter

    init {
        // As each test is a new process, a FirebaseApp (with its remote config) that an earlier test's
        // application left is let go; one of this test's application is kept.
        if (FirebaseApp.getApps(context).none { it.applicationContext == context.applicationContext }) {
            FirebaseApp.clearInstancesForTest()
            // The app's own options (its google_app_id strings), as the application starts it.
            FirebaseApp.initializeApp(context, FirebaseOptions.fromResource(context)!!)
        }
        val local = ConfigRepository(database.getConfigStore())
        val remote = FirebaseConfigProvider(
            FirebaseAnalytics.getInstance(context), local, RemoteConfigResolver(context), FirebaseRemoteConfig.getInstance(),
        )
        configManager = ConfigManager(local, remote, CountryConfigProvider(local, remote))
        val api = Retrofit.Builder()
            .baseUrl(backend.mobileServerBaseUrl() + "/")
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
            .create(TranslationApi::class.java)
        formatter = TranslationFormatter(
            TranslationRepository(api, configManager), configManager, context.resources, context.packageName,
        )
    }

    /** The shop's service root on the backend stand-in, as the app's Retrofit clients call it. */
    val serviceRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(backend.mobileServerBaseUrl() + "/Mobile-Server/service/90/")
        .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
        .build()

    /** Germany in German, the country whose data the backend stand-in holds. */
    fun chooseGermany() = runBlocking {
        configManager.updateLocalConfig(Preference.CountryCode("de"))
        configManager.updateLocalConfig(Preference.LanguageCode("de"))
    }

    override fun close() = database.close()
}
