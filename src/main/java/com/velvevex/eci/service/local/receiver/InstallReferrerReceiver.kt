package com.velvevex.eci.service.local.receiver

import app.abtest.Preference
import app.config.ConfigManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.webkit.URLUtil
import com.adjust.sdk.AdjustReferrerReceiver
import com.google.android.gms.analytics.CampaignTrackingReceiver
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * BroadcastReceiver for handling install referrers.
 */
class InstallReferrerReceiver : BroadcastReceiver(), KoinComponent {

    private val configManager: ConfigManager by inject()

    /**
     * Validates whether the provided referrer string is a valid URL or starts with the app's deep-link scheme.
     *
     * @param referrer The referrer string to validate.
     * @return True if the referrer is a valid URL or an app deep link, false otherwise.
     */
    private fun isValidReferrer(referrer: String): Boolean {
        return URLUtil.isValidUrl(referrer) || referrer.startsWith("example-app")
    }

    override fun onReceive(context: Context, intent: Intent) {

        intent.getStringExtra("referrer")?.let { rawReferrer ->
            if (isValidReferrer(rawReferrer)) {
                runBlocking {
                    configManager.updateLocalConfig(Preference.OpeningDeepLink(rawReferrer))
                }
            }
        }

        // Forward the intent to Adjust
        AdjustReferrerReceiver().onReceive(context, intent)

        // Forward the intent to Google Analytics
        CampaignTrackingReceiver().onReceive(context, intent)
    }
}
