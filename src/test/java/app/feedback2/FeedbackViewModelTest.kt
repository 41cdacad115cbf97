/*
 * Runs the feedback view model against a local BackendServer. A rating and a comment enable
 * sending, and submit posts them through a Retrofit FeedbackApi. After the send the form shows no
 * rating and an idle send state. The TranslationFixture supplies the config manager and formatter,
 * and Crashlytics gets an instance built without its constructor.
 */
package app.feedback2

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.feedback.FeedbackForm
import app.firebase.AnalyticsTracker
import app.status.SendStatus
import app.translation.TranslationFixture
import appsupport.JsonParser
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import feedback.FeedbackApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubs.backend.BackendServer

/** App feedback: a rating and a comment are sent to the country's feedback service. */
@RunWith(RobolectricTestRunner::class)
class FeedbackViewModelTest {

    @Test
    fun theRatingAndCommentAreSentAndTheFormIsReset() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // use closes both the server and the fixture when the block ends, also when an assertion
        // fails.
        BackendServer.start(0).use { backend ->
            TranslationFixture(context, backend).use { fixture ->
                val config = fixture.configManager
                // Set before the view model is built, so everything constructed below reads DE as
                // the country.
                runBlocking { config.updateLocalConfig(Preference.CountryCode("DE")) }
                // Retrofit requires a base URL ending in a slash, hence the appended one; Jackson
                // serializes with the program's JsonParser settings.
                val api = Retrofit.Builder()
                    .baseUrl(backend.mobileServerBaseUrl() + "/")
                    .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                    .build()
                    .create(FeedbackApi::class.java)
                // Dispatchers.Unconfined runs the view model's coroutines in the calling thread up
                // to their first suspension.
                val viewModel = FeedbackViewModel(
                    FeedbackForm(api),
                    AnalyticsManager(GoogleAnalytics.getInstance(context), false, config),
                    fixture.formatter,
                    AnalyticsTracker(context, config, FirebaseAnalytics.getInstance(context), crashlyticsUnused(), null),
                    config,
                    Dispatchers.Unconfined,
                )

                viewModel.onRatingSelected(2)
                viewModel.onTextChanged("Quick delivery")
                // With a rating and some text both present, sending is enabled.
                assertTrue(viewModel.sendEnabled.get())
                viewModel.submit()
                // Idling the main looper runs what the submit posted there before the assertions
                // read it.
                shadowOf(Looper.getMainLooper()).idle()

                assertEquals(true, viewModel.submitResult.value!!.getContentIfNotHandled())
                // single fails unless exactly one request reached the server.
                val sent = backend.received().single()
                assertEquals(2, sent.get("rating").asInt())
                // The comment travels under the key FeedbackMessage, while the rating uses the key
                // rating.
                assertEquals("Quick delivery", sent.get("FeedbackMessage").asText())
                // After the successful send the rating is back to -1.
                assertEquals(-1, viewModel.rating.get())
                assertEquals(SendStatus.IDLE, viewModel.sendState.get())
            }
        }
    }

    /** Feedback never reports to Crashlytics, whose component the test manifest doesn't register. */
    private fun crashlyticsUnused(): FirebaseCrashlytics {
        // Reads the Unsafe singleton through reflection and uses allocateInstance to create a
        // FirebaseCrashlytics without running any of its constructors.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, FirebaseCrashlytics::class.java) as FirebaseCrashlytics
    }
}
