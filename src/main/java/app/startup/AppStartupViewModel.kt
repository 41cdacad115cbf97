/*
 * Drives app startup from an activity. It clears the HTTP client's cache, loads translations
 * before starting analytics, reads country and language settings and resets per-run flags in local
 * config. Deep links and push clicks go to the three trackers. Coroutines run in viewModelScope
 * and stop when the view model is cleared.
 */
package app.startup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.abtest.Preference
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.config.ConfigManager
import exceptions.InitializationException
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.logging.Logger
import app.network.client.PlainHttpClientFactory
import app.network.interceptor.ContentTypeInterceptor
import app.tracking.sanitizeUrlPath
import app.translation.TranslationFormatter
import appsupport.isSpain
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppStartupViewModel(
    private val configRepository : ConfigManager,
    private val translationUtils : TranslationFormatter,
    private val googleAnalyticsUtils : AnalyticsManager,
    private val firebaseUtils : AnalyticsTracker,
    private val adjustUtils : AdjustTracker,
    private val jsonInterceptor : ContentTypeInterceptor
) : ViewModel() {

    val startupState = MutableLiveData<Boolean>()

    fun fetchRemoteConfig(context : Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val client = PlainHttpClientFactory(
                    context,
                    firebaseUtils,
                    jsonInterceptor
                ).createClient()
                // cache may be null, and then nothing is evicted; an IOException from building the
                // client or from evicting is logged and dropped.
                client.cache?.evictAll()
            } catch (e : IOException) {
                Logger.instance.d(e)
            }
        }
    }

    fun getConsentPair() : Pair<String?, String?> {
        // First is the country code, second the language code; both come from config and may be
        // null.
        return configRepository.getConfig(Preference.CountryCode()) to configRepository.getConfig(Preference.LanguageCode())
    }

    fun initTranslations() : Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                translationUtils.loadTranslations()
            } catch (e : InitializationException) {
                // App can still be used via default Android i18n, so exception can be ignored.
                // Init will be retried in MainActivity
                Logger.instance.log("App can still be used via default Android i18n, so exception can be ignored. Init will be retried in MainActivity")
            }

            // postValue is used because this runs on an IO thread; it is reached after success and
            // after InitializationException alike, so startup never blocks on translations.
            startupState.postValue(true)
            googleAnalyticsUtils.start()
        }
    }

    /**
     * Determines whether or not a given [target] URL is the home deep link of the app.
     */
    fun isHomeDeepLink(target: Uri?): Boolean {
        val country = configRepository.getConfig(Preference.CountryCode())
        // A null target, or any path other than the bare root such as "/p/1", gives false even
        // when the country check passes.
        return country.isSpain() && (target?.path == "/")
    }

    fun resetConsent() : Job {
        // Runs on the main dispatcher; the five updates run in order, clearing the per-run flags
        // and the list of payments already tracked.
        return viewModelScope.launch {
            configRepository.updateLocalConfig(Preference.LoginDialogShownThisRun(false))
            configRepository.updateLocalConfig(Preference.CartAbandonerAlreadyShownThisRun(false))
            configRepository.updateLocalConfig(Preference.AgeVerificationAlreadyShownThisRun(false))
            configRepository.updateLocalConfig(Preference.FadeOutAlreadyShownThisRun(false))
            configRepository.updateLocalConfig(Preference.PaymentTrackingAlreadyDoneThisRun(emptyList()))
        }
    }

    /**
     * If [Preference.ShowOnboarding] is true, tracking is enabled, otherwise it is disabled
     */
    fun isTrackingEnabled() : Boolean =
        configRepository.getConfig(Preference.ShowOnboarding())

    fun handleIntent(intent : Intent) {
        // Intents without a data URI are ignored.
        val data = intent.data ?: return

        // Only the app's custom scheme or the shop web host is forwarded; other links are left
        // alone.
        if (intent.scheme == "example-app" || data.host == "www.shop.example") {
            // While the tracker is disabled, the intent is held as pending instead of being
            // tracked now.
            if (!adjustUtils.isEnabled) {
                adjustUtils.setPendingIntent(intent)
            } else {
                adjustUtils.trackDeepLinkEvent(intent)
                adjustUtils.notifyUrlOpened(data)
            }
        }
    }

    fun trackPushClick(comingFrom : String, message : String, url : String) {
        val dimensions = CustomDimensions(pushOrigin = comingFrom)
        googleAnalyticsUtils.trackEvent("push_notification", "click", message, dimensions)


        // firebaseUtils receives the message only after sanitizeUrlPath, while
        // googleAnalyticsUtils above gets it raw.
        val bundle = Bundle().putPairs("push_message" to message.sanitizeUrlPath())
        firebaseUtils.trackEvent("push_notification", bundle)

        adjustUtils.openUrl(url)
    }

    fun openDeepLink(deepLink : String) : Job {
        return viewModelScope.launch {
            // The deep link is only stored in local config here; this method does not open it.
            configRepository.updateLocalConfig(Preference.OpeningDeepLink(deepLink))
        }
    }
}
