/*
 * Acts as the entry screen and shows a progress layout while the view model checks the minimum app
 * version. The observer on `isMinVersionValid` is attached before `checkMinVersion` runs, and only
 * a true value calls `proceed`. That method either starts onboarding or opens the main screen,
 * passing push data to the view model first, and then finishes the launcher.
 */
package com.velvevex.eci.ui.launcher.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.velvevex.eci.R
import com.velvevex.eci.intent.IntentHelper
import com.velvevex.eci.service.local.CountryManager
import com.velvevex.eci.ui.common.navigation.ActivityLauncher
import com.velvevex.eci.ui.common.view.base.BaseActivity
import com.velvevex.eci.ui.launcher.viewmodel.LauncherViewModel
import com.velvevex.eci.ui.tutorial.view.launch.LaunchTarget
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LauncherActivity : BaseActivity() {

    private val vmLauncher: LauncherViewModel by viewModel()
    private val countryManager: CountryManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_progress)

        // Runs before `handleIntent` so the view model receives the prepared intent.
        IntentHelper.prepareIntent(intent)

        with(vmLauncher) {
            handleIntent(intent)
            isMinVersionValid().observe(this@LauncherActivity, Observer { isValid ->
                if (isValid == true) {
                    proceed()
                }
            })
            checkMinVersion()
            checkFingerprintCommand()
        }
    }

    private fun proceed() {

        // The onboarding path skips push handling entirely.
        if (countryManager.isOnboardingRequired()) {
            ActivityLauncher.launchTarget(this, LaunchTarget.APP)
        } else {
            val origin = getOrigin(intent)
            // An origin of "x" calls `handlePush("x", message, url)`; an empty origin or
            // "accengage" goes straight to the main screen.
            if (origin.isNotEmpty() && origin != "accengage") {
                val message = getMessage(intent)
                // A missing targetUrl is passed on as an empty string.
                val targetUrl = intent.getStringExtra("targetUrl") ?: ""
                vmLauncher.handlePush(origin, message, targetUrl)
            }
            ActivityLauncher.launchMain(this)
        }
        // Runs in both branches, so the launcher never stays in the back stack.
        finish()
    }

    /**
     * A nested bundle under the payload key replaces the top-level extras. Within it, an explicit
     * `PUSH_EXTRA_ORIGIN` wins, then "google.sent_time" yields "msp". A null intent, null extras,
     * or neither key yields "".
     */
    private fun getOrigin(intent: Intent?): String {
        intent?.let { it ->
            val extras = it.extras
            extras?.let { extra ->
                val payload = extra.getBundle("com.ad4screen.sdk.extra.GCM_PAYLOAD")
                val actualExtra = if (payload != null) payload else extra
                return when {
                    actualExtra.containsKey("PUSH_EXTRA_ORIGIN") -> actualExtra.getString("PUSH_EXTRA_ORIGIN") ?: ""
                    actualExtra.containsKey("google.sent_time") -> "msp"
                    else -> ""
                }
            }
        }
        return ""
    }

    private fun getMessage(intent: Intent?): String {
        intent?.let { it ->
            if (it.extras?.containsKey("message") == true) {
                return it.extras?.getString("message")?.toString() ?: ""
            }
        }
        // With no "message" extra, or a present but null one, "" is returned.
        return ""
    }
}
