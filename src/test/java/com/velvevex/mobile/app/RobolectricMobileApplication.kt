package com.velvevex.mobile.app

import android.content.pm.Signature
import android.content.pm.SigningInfo
import androidx.compose.runtime.CompositionLocal
import androidx.work.impl.WorkManagerImpl
import app.testing.RunningActivities
import com.velvevex.mobile.auth.sso.worker.TokenRefreshWorker
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import com.google.firebase.FirebaseApp
import java.security.Security

/**
 * The manifest's MobileApplication as Robolectric runs it. Robolectric installs no content provider
 * of the manifest, so the default FirebaseApp that FirebaseInitProvider makes on a device (from the
 * google_app_id strings) is made here; and as each test's application is a new process on a
 * device, the FirebaseApps (one made by a test with other options would be kept as the default)
 * and the WorkManager that an earlier test's application initialized are let go first. The
 * device's AndroidKeyStore provider, which Robolectric lacks, is the in-memory FakeAndroidKeyStore.
 * The app's process is named after its package, as on a device, so WorkManager runs work in it.
 * An installed app is signed: the package carries a certificate, whose hash (AppSignature) the
 * start's syncs send. The activities a test leaves running end with it (RunningActivities).
 */
class RobolectricMobileApplication : MobileApplication() {
    private val runningActivities = RunningActivities()

    @OptIn(KoinInternalApi::class)
    override fun onCreate() {
        applicationInfo.processName = packageName
        shadowOf(packageManager).getInternalMutablePackageInfo(packageName).signingInfo =
            Shadow.newInstanceOf(SigningInfo::class.java).also { shadowOf(it).setSignatures(arrayOf(Signature("0102"))) }
        WorkManagerImpl.setDelegate(null)
        // The work an earlier test's application left queued is cancelled, and its WorkManager let
        // go, so that the program's start initializes one on this test's graph.
        WorkManagerImpl.getInstance()?.cancelAllWork()
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        FirebaseApp.clearInstancesForTest()
        // The token refresh's delay override lives for the process: one a test set is let go.
        TokenRefreshWorker::class.java.getDeclaredField("delayOverride").apply { isAccessible = true }.set(null, null)
        FirebaseApp.initializeApp(this)
        // A provider left by a test of another sandbox would hand over that sandbox's key spec classes.
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(FakeAndroidKeyStore())
        registerActivityLifecycleCallbacks(runningActivities)
        super.onCreate()
        // Compose screens read Koin (koin-compose's get/koinInject) through composition locals
        // whose defaults are kept once read; as on a device, where a process starts Koin once, they
        // are this application's Koin and its root scope.
        val lazyValue = Class.forName("androidx.compose.runtime.LazyValueHolder").getDeclaredField("current\$delegate").apply { isAccessible = true }
        val defaultValue = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        lazyValue.set(defaultValue.get(LocalKoinApplication), lazy { GlobalContext.get() })
        lazyValue.set(defaultValue.get(LocalKoinScope), lazy { GlobalContext.get().scopeRegistry.rootScope })
        // Crashlytics' handler ends the process on an uncaught exception; in the shared test JVM a
        // thread left by an earlier test's application would end all later tests, so it is printed.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught on ${thread.name}: $error")
            error.printStackTrace()
        }
    }

    override fun onTerminate() {
        runningActivities.endAll()
        super.onTerminate()
    }
}
