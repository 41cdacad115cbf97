package app.translation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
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
import com.velvevex.mobile.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubs.backend.BackendServer

/** Translations synced from the backend replace the bundled strings; keys it lacks fall back. */
@RunWith(RobolectricTestRunner::class)
class TranslationFormatterTest {

    @Test
    fun syncedKeysAreTranslatedAndMissingKeysFallBackToTheBundledString() = runBlocking(Dispatchers.IO) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("shop").build(),
        )
        BackendServer.start(0).use { backend ->
            val database = createAppDatabase(context)
            val local = ConfigRepository(database.getConfigStore())
            val remote = FirebaseConfigProvider(
                FirebaseAnalytics.getInstance(context), local, RemoteConfigResolver(context), FirebaseRemoteConfig.getInstance(),
            )
            val configManager = ConfigManager(local, remote, CountryConfigProvider(local, remote))
            configManager.updateLocalConfig(Preference.CountryCode("DE"))
            configManager.updateLocalConfig(Preference.LanguageCode("de"))
            val api = Retrofit.Builder()
                .baseUrl(backend.mobileServerBaseUrl() + "/")
                .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                .build()
                .create(TranslationApi::class.java)
            val formatter = TranslationFormatter(
                TranslationRepository(api, configManager), configManager, context.resources, context.packageName,
            )

            formatter.loadTranslations()

            assertEquals("Wonach suchst du?", formatter.getTranslatedString(R.string.search_hint))
            assertEquals("Wonach suchst du?", formatter.getStringByKey("search_hint"))
            // The backend has no translation for this key: the bundled string is shown.
            assertEquals("Add to cart", formatter.getTranslatedString(R.string.addToCart, 3))
            // A key the app does not know gives "".
            assertEquals("", formatter.getStringByKey("no_such_key"))
            database.close()
        }
    }
}
