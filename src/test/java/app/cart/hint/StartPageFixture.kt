package app.cart.hint

import android.app.Application
import app.abtest.Preference
import app.firebase.AnalyticsTracker
import app.translation.TranslationFixture
import appsupport.JsonParser
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubs.backend.BackendServer
import app.testing.awaitValue as awaitMainLooperValue

/** The start page's tests: a German shop on the backend stand-in, its mobile server's Retrofit and tracker. */
class StartPageFixture(val app: Application, backend: BackendServer) : AutoCloseable {
    val translations = TranslationFixture(app, backend)
    val configManager = translations.configManager
    val retrofit: Retrofit = translations.serviceRetrofit
    val tracker = AnalyticsTracker(app, configManager, FirebaseAnalytics.getInstance(app), unused(), null)

    init {
        translations.chooseGermany()
    }

    /** Runs the main looper until [value] gives something, for at most ten seconds. */
    fun <T> awaitValue(value: () -> T?): T = awaitMainLooperValue(400, value)

    override fun close() = translations.close()

    companion object {
        /** A class the tested path never calls, made without its Android-keystore and network set-up. */
        inline fun <reified T> unused(): T {
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
        }

        /** An interface the tested path never calls. */
        inline fun <reified T> none(): T =
            java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
                error("${method.name} is not called here")
            } as T
    }
}
