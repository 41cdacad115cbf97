/*
 * Drives app startup: checks that WebView can be loaded, passes deep links and the intent to
 * AppStartupViewModel, and waits for its startupState to emit true before running startLaunchJob.
 * That job either opens MainActivity at once when tracking is enabled, or first schedules
 * background work carrying the consent country and language, records a push click when push extras
 * are present, and then opens MainActivity and finishes. The view model is resolved lazily from
 * the Koin scope and shared by every step.
 */
package com.velvevex.mobile.app.launcher.ui.activity

import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import app.base.BaseActivity
import app.intent.resolveTargetUrl
import app.startup.AppStartupViewModel
import app.work.WorkScheduler
import com.velvevex.mobile.app.R
import com.velvevex.mobile.app.main.ui.activitiy.MainActivity
import dialog.DialogBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import timber.log.Timber

// Keeps the splash screen up during startup, then forwards to the main screen
@OptIn(KoinInternalApi::class)
class LauncherActivity : BaseActivity() {

    private val settingsViewModel: AppStartupViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            AppStartupViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null
        )
    }
    private val workManager: WorkScheduler by lazy { getKoinScope().get<WorkScheduler>(WorkScheduler::class, null, null) }
    private var errorShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash stays while the activity is not finishing and no error dialog is up, so
        // setting errorShown lets the dialog become visible.
        installSplashScreen().setKeepOnScreenCondition { !isFinishing && !errorShown }
        super.onCreate(savedInstanceState)
        // CookieManager.getInstance() throws when WebView cannot be loaded; a dialog that cannot
        // be cancelled is then shown, and its OK button finishes the activity.
        runCatching {
            CookieManager.getInstance()
        }.onFailure {
            DialogBuilder(this, localizer)
                .hideCloseIcon()
                .setHtmlTitle(formatString(R.string.app_message__incompatible_version_of_web_view_on_android_dialogs__title))
                .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .setMessage(formatString(R.string.app_message__incompatible_version_of_web_view_on_android_dialogs__description))
                .setCancelable(false)
                .show()
            errorShown = true
            Timber.e(it)
            // Returning here skips all view model setup, so startLaunchJob never runs.
            return
        }

        val model = getSettingsViewModel()
        // Links the view model treats as home are not forwarded to openDeepLink.
        if (hasLaunchUrl() && !model.isHomeDeepLink(intent.data)) {
            model.openDeepLink(getLaunchUrl())
        }

        model.handleIntent(intent)
        val startupState = model.startupState
        // startLaunchJob runs again each time the LiveData emits true.
        startupState.observe(this) { shouldExecute ->
            if (shouldExecute) startLaunchJob()
        }
        model.initTranslations()
        model.resetConsent()
    }

    private fun startLaunchJob(): Job = lifecycleScope.launch {
        // On this path finish() is not called, and work scheduling and push tracking are skipped.
        if (getSettingsViewModel().isTrackingEnabled()) {
            openMainActivity()
            return@launch
        }

        workManager.schedule(this@LauncherActivity, getWorkRequest(), ExistingWorkPolicy.REPLACE)
        val pushExtraOriginValue = getPushOrigin(intent)
        if (pushExtraOriginValue.isNotEmpty()) {
            // A push click is tracked only when an origin was found and the intent has a "message"
            // extra.
            getMessageExtra(intent)?.let { messageExtraValue ->
                val launchUrl = getLaunchUrl()
                getSettingsViewModel().trackPushClick(pushExtraOriginValue, messageExtraValue, launchUrl)
            }
        }

        openMainActivity()
        finish()
    }

    private fun getWorkRequest(): Data {
        val (countryCode, languageCode) = getSettingsViewModel().getConsentPair()
        return Data.Builder().run {
            putString("countryCode", countryCode)
            putString("languageCode", languageCode)
            build()
        }
    }

    private fun getLaunchUrl(): String {
        // Prefers the intent's data URI, then a URL resolved from the intent, and otherwise an
        // empty string.
        return intent.dataString ?: intent.resolveTargetUrl() ?: ""
    }

    private fun hasLaunchUrl(): Boolean {
        return getLaunchUrl().isNotEmpty()
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK clears the current task, so MainActivity becomes
            // its root.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    private fun getMessageExtra(intent: Intent?): String? {
        val messageIntent = intent ?: return null
        // Returns null when the key is absent; a present key holding null gives an empty string.
        if (messageIntent.extras?.containsKey("message") != true) return null
        val extras = messageIntent.extras ?: return ""
        return extras.getString("message") ?: ""
    }

    private fun getPushOrigin(intent: Intent?): String {
        // Without extras the remote config fetch below is skipped and the origin is empty.
        val extras = intent?.extras ?: return ""
        val config = getSettingsViewModel()
        // Every call triggers a remote config fetch as a side effect.
        config.fetchRemoteConfig(this)

        return when {
            // A salesforce_url extra takes precedence over PUSH_EXTRA_ORIGIN, and a null
            // PUSH_EXTRA_ORIGIN value gives an empty origin.
            extras.containsKey("salesforce_url") -> "salesforce"
            extras.containsKey("PUSH_EXTRA_ORIGIN") -> extras.getString("PUSH_EXTRA_ORIGIN") ?: ""
            else -> ""
        }
    }

    @JvmName("resolveSettingsViewModel")
    private fun getSettingsViewModel(): AppStartupViewModel {
        return settingsViewModel
    }
}
