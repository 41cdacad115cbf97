/*
 * Answers questions about what the device can do: whether Google Play services is usable, and
 * whether any activity handles speech recognition. As a Fetcher, it turns the Play services check
 * into an AvailabilityState. When that check fails, fetch returns Unavailable with Play services'
 * install message, filled in with this app's label.
 */
package appsupport

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.speech.RecognizerIntent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.velvevex.mobile.app.R
import app.data.Fetcher
import app.product.model2.AvailabilityState

class SystemServicesChecker(private val context: Context) : Fetcher {

    fun isPlayServicesAvailable(): Boolean {
        // Only SUCCESS counts as available. Any other connection result gives false.
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun isSpeechRecognizerAvailable(): Boolean {
        // From API 33 on, the flags are passed as ResolveInfoFlags. Older versions use the int
        // overload with the same MATCH_DEFAULT_ONLY filter.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager
                .queryIntentActivities(
                    Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
                    PackageManager.ResolveInfoFlags.of(
                        PackageManager.MATCH_DEFAULT_ONLY.toLong()
                    )
                )
        } else {
            // The result is true when at least one matching activity resolves the speech intent.
            context.packageManager
                .queryIntentActivities(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), PackageManager.MATCH_DEFAULT_ONLY)
        }.isNotEmpty()
    }

    /**
     * The platform service the stock map's Google map runs on: available with Google Play services,
     * else unavailable with Play services' own message.
     */
    override suspend fun fetch(): AvailabilityState =
        if (isPlayServicesAvailable()) AvailabilityState.Available
        else AvailabilityState.Unavailable(
            context.getString(R.string.common_google_play_services_install_text, context.applicationInfo.loadLabel(context.packageManager)),
        )
}
