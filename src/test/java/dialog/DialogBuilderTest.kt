package dialog

import android.content.Context
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.config.ConfigManager
import app.config3.ConfigRepository
import app.config3.CountryConfigProvider
import app.config3.FirebaseConfigProvider
import app.config4.RemoteConfigResolver
import app.database.createAppDatabase
import app.translation.TranslationApi
import app.translation.TranslationFormatter
import app.translation.TranslationRepository
import appsupport.JsonParser
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvevex.mobile.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubs.backend.BackendServer

/** A dialog built from a DialogType shows the parts the type names; its primary button dismisses it. */
@RunWith(RobolectricTestRunner::class)
class DialogBuilderTest {

    @Test
    fun errorDialogShowsItsPartsAndThePrimaryButtonDismissesIt() {
        val appContext = ApplicationProvider.getApplicationContext<Context>()
        FirebaseApp.initializeApp(
            appContext,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("shop").build(),
        )
        BackendServer.start(0).use { backend ->
            val database = createAppDatabase(appContext)
            val local = ConfigRepository(database.getConfigStore())
            val remote = FirebaseConfigProvider(
                FirebaseAnalytics.getInstance(appContext), local, RemoteConfigResolver(appContext), FirebaseRemoteConfig.getInstance(),
            )
            val configManager = ConfigManager(local, remote, CountryConfigProvider(local, remote))
            val api = Retrofit.Builder()
                .baseUrl(backend.mobileServerBaseUrl() + "/")
                .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                .build()
                .create(TranslationApi::class.java)
            val formatter = TranslationFormatter(
                TranslationRepository(api, configManager), configManager, appContext.resources, appContext.packageName,
            )
            val context = ContextThemeWrapper(appContext, R.style.AppTheme)

            val builder = DialogBuilder(context, formatter, ErrorDialogType)
            builder.setPrimaryButton(DialogResult.DISMISS)
            val dialog = builder.show()
            ShadowLooper.idleMainLooper()

            val primary = dialog.findViewById<View>(R.id.bt_primary)!!
            assertEquals(View.VISIBLE, primary.visibility)
            assertEquals(View.GONE, dialog.findViewById<View>(R.id.sw_switch)!!.visibility)
            assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tv_title)!!.visibility)
            primary.performClick()
            ShadowLooper.idleMainLooper()
            assertFalse(dialog.isShowing)
            database.close()
        }
    }
}
