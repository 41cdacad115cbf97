package com.velvevex.mobile.app

import com.google.firebase.FirebaseApp

/**
 * The manifest's MobileApplication as Robolectric runs it: Robolectric installs no content
 * provider of the manifest, so the default FirebaseApp that FirebaseInitProvider makes on a device
 * (from the google_app_id strings) is made here before the application starts.
 */
class RobolectricMobileApplication : MobileApplication() {
    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
