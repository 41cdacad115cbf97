package com.velvevex.eci.ui.launcher.viewmodel

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velvevex.eci.ui.common.repository.ConfigRepository
import com.velvevex.eci.ui.common.tracking.googleanalytics.GoogleAnalyticsUtils

/**
 * Start checks of the V2 launcher: the minimum app version, a fingerprint command carried by the
 * start link, and the push the app was opened from.
 */
class LauncherViewModel(
    application: Application,
    private val configRepository: ConfigRepository,
    private val googleAnalyticsUtils: GoogleAnalyticsUtils
) : AndroidViewModel(application) {

    private val minVersionValid = MutableLiveData<Boolean>()

    private var startLink: Uri? = null

    fun handleIntent(intent: Intent?) {
        startLink = intent?.data
    }

    fun isMinVersionValid(): LiveData<Boolean> = minVersionValid

    /** Valid while the installed version code reaches the minimum the configuration holds. */
    fun checkMinVersion() {
        val application = getApplication<Application>()
        val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
        val versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
        minVersionValid.value = versionCode >= configRepository.getInt(KEY_MIN_VERSION_CODE, 0)
    }

    /** A start link ending in "fingerprint" asks for the fingerprint confirmation at the next screen. */
    fun checkFingerprintCommand() {
        if (startLink?.lastPathSegment == FINGERPRINT_COMMAND) {
            configRepository.putValue(KEY_FINGERPRINT_COMMAND, true)
        }
    }

    /** Tracks the opened push and keeps its link for the main screen to open. */
    fun handlePush(origin: String, message: String, targetUrl: String) {
        googleAnalyticsUtils.sendEvent("push", origin, message)
        if (targetUrl.isNotEmpty()) {
            configRepository.putValue(KEY_OPENING_DEEP_LINK, targetUrl)
        }
    }

    companion object {
        private const val KEY_MIN_VERSION_CODE = "MIN_VERSION_CODE"
        private const val KEY_FINGERPRINT_COMMAND = "FINGERPRINT_COMMAND"
        private const val KEY_OPENING_DEEP_LINK = "OPENING_DEEP_LINK"
        private const val FINGERPRINT_COMMAND = "fingerprint"
    }
}
