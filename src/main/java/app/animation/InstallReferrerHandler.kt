/*
 * Reads the Play install referrer once and, if it looks like a deep link, stores it in local
 * config as the opening deep link. fetchInstallReferrer only opens the connection. The result
 * arrives later in the listener, which reads the referrer, validates it, launches the config
 * update in the caller's coroutine scope and then closes the connection.
 */
package app.animation

import android.content.Context
import android.os.RemoteException
import android.webkit.URLUtil
import app.abtest.Preference
import app.config.ConfigManager
import app.logging.Logger
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("JoinDeclarationAndAssignment")
class InstallReferrerHandler constructor(private val context: Context, val configRepository: ConfigManager) {

    /**
     * Accepts a string that URLUtil considers a valid URL, or one starting with "store-app"; an
     * empty string passes neither check.
     */
    private fun isValidDeepLink(url: String) = URLUtil.isValidUrl(url) || url.startsWith("store-app")

    fun fetchInstallReferrer(coroutineScope: CoroutineScope) {
        val referrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(context).build()

        referrerClient.startConnection(object : InstallReferrerStateListener {

            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // Only an OK response with a ready client is read; every other response code just
                // falls through to closing the connection.
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        if(referrerClient.isReady) {
                            // Stays empty if reading fails, and isValidDeepLink rejects an empty
                            // string, so no config is written in that case.
                            var referrer = ""
                            try {
                                referrer = referrerClient.installReferrer.installReferrer
                            } catch (e: RemoteException) {
                                Logger.d(e)
                            }
                            if (isValidDeepLink(referrer)) {
                                // The update runs in the caller's scope, so it only lives as long
                                // as that scope does.
                                coroutineScope.launch {
                                    configRepository.updateLocalConfig(Preference.OpeningDeepLink(referrer))
                                }
                            }
                        }
                    }
                }
                // Closed after any response code, because the referrer is needed only once.
                referrerClient.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {

            }
        })
    }

}
