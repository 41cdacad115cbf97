package app.testing

import android.content.Intent
import android.os.Looper
import app.abtest.Preference
import app.config.ConfigManager
import com.velvevex.mobile.app.launcher.ui.activity.LauncherActivity
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A later run (a country chosen, Germany unless [countryCode] names another; onboarding done) on the
 * program's graph: the launcher hands on to the main activity, which is returned set up.
 * [launcherIntent] is what opened the launcher (a link, a push's extras); [firstRun]: the app's first start instead;
 * [keepStored]: the start on what is stored (on a new install nothing: no country, the onboarding not done), none of it set here.
 */
fun startMainActivity(launcherIntent: Intent? = null, countryCode: String = "DE", languageCode: String = "de", firstRun: Boolean = false, keepStored: Boolean = false): MainActivity {
    val configManager = GlobalContext.get().get<ConfigManager>()
    if (!keepStored) runBlocking {
        configManager.updateLocalConfig(Preference.CountryCode(countryCode))
        configManager.updateLocalConfig(Preference.LanguageCode(languageCode))
        configManager.updateLocalConfig(Preference.ShowOnboarding(false))
    }
    if (!firstRun && !keepStored) {
        // The application stores its first start's count as it starts (a write that must not race this one).
        awaitValue { configManager.getConfig(Preference.AppStartCounter()).takeIf { it > 0 } }
        runBlocking { configManager.updateLocalConfig(Preference.AppStartCounter(2)) }
    }
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java, launcherIntent).setup().get()
    return Robolectric.buildActivity(MainActivity::class.java, awaitValue { shadowOf(launcher).nextStartedActivity }).setup().get()
}

/** Runs the main looper until the value is there (the loads run on background threads), trying [tries] times 25 ms apart. */
fun <T> awaitValue(tries: Int = 300, value: () -> T?): T {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("nothing came")
}

/**
 * Waits until the start's sync chain has run: its remote config sync applies the program's bundled
 * defaults, so a test's own remote config defaults are set after it.
 */
fun awaitStartSync() {
    val work = androidx.work.WorkManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
    awaitValue { work.getWorkInfosForUniqueWork("translationSyncTag").get().takeIf { infos -> infos.isNotEmpty() && infos.all { it.state.isFinished } } }
}

/**
 * The program's remote config sync for [countryCode], as the start's RemoteConfigSyncWorker runs it
 * (off the main thread, whose looper runs meanwhile for the sync's Firebase tasks): the country's
 * bundled remote config defaults apply.
 */
fun syncRemoteConfig(configManager: ConfigManager, countryCode: String) {
    val sync = CoroutineScope(Dispatchers.IO).async { configManager.syncConfig(countryCode, useCache = true) }
    // A failed sync throws here.
    runBlocking { awaitValue { sync.takeIf { it.isCompleted } }.await() }
}
