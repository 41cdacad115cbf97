package com.velvevex.mobile.app

import androidx.work.impl.WorkManagerImpl
import app.testing.ignoreFirebaseSessionsFailures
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
 */
class RobolectricMobileApplication : MobileApplication() {
    override fun onCreate() {
        applicationInfo.processName = packageName
        WorkManagerImpl.setDelegate(null)
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(this)
        // A provider left by a test of another sandbox would hand over that sandbox's key spec classes.
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(FakeAndroidKeyStore())
        super.onCreate()
        // The new FirebaseApp's Crashlytics handler sits above any filter an earlier test set.
        ignoreFirebaseSessionsFailures()
    }
}
