package app.config3

import app.abtest.FeatureSetting
import app.config4.RemoteConfigFormatter
import app.config4.RemoteConfigResolver
import app.logging.Logger
import app.remoteconfig.ConfigRepository
import app.remoteconfig.ConfigStatus
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import failure.MessageException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * This class is responsible for retrieving the remote configuration from firebase resp. the local cache
 *
 * countryCode, versionCode & currentBackend are set before the configuration is fetched.
 *
 * All settings are made before the configuration is fetched & activated.
 * The current state of the configuration is emitted as [ConfigStatus].
 */
class FirebaseConfigProvider(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val localConfigProvider: ConfigRepository,
    firebaseRemoteConfigDefaults: RemoteConfigResolver,
    firebaseRemoteConfig: FirebaseRemoteConfig
) : RemoteConfigRepository(firebaseRemoteConfig, firebaseRemoteConfigDefaults)
{

    /**
     * This will await firebase's installation binding to a firebase app.
     */
    private suspend fun waitForInstallations() = suspendCoroutine<Unit> { continuation ->
        FirebaseInstallations.getInstance().id.addOnCompleteListener(InstallationsListener(continuation))
    }

    /**
     * Generic over the task result because only success matters; the installation id is never
     * read.
     */
    private class InstallationsListener<TResult>(
        private val continuation: Continuation<Unit>
    ) : OnCompleteListener<TResult> {
        override fun onComplete(task: Task<TResult>) {
            return if (task.isSuccessful) {
                Logger.i("initialized firebase installation.")
                continuation.resume(Unit)
            } else {
                // Failures are wrapped in MessageException so that fetchConfig catches them and
                // emits Error.
                continuation.resumeWithException(MessageException("initialization of firebase installation has failed."))
            }
        }
    }

    /**
     * This will await the fetching of remote configuration to complete.
     */
    private suspend fun fetchAndActivateConfig() = suspendCoroutine<Unit> { continuation ->
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(FetchListener(continuation))
    }

    private class FetchListener<TResult>(
        private val continuation: Continuation<Unit>
    ) : OnCompleteListener<TResult> {
        override fun onComplete(task: Task<TResult>) {
            return if (task.isSuccessful) {
                Logger.i("requested firebase remote config.")
                continuation.resume(Unit)
            } else {
                // A failed fetch or activate ends initialization before Ready is emitted.
                continuation.resumeWithException(MessageException("requesting firebase remote config has failed."))
            }
        }
    }

    /**
     * This will set firebase's configuration settings.
     * The duration of the cache has been set to be around 12 hours.
     */
    private suspend fun applyConfigSettings(useCache: Boolean) = suspendCoroutine<Unit> { continuation ->
        firebaseRemoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(if (!useCache) 0 else 43200)
                .build()
        ).addOnCompleteListener(SettingsListener(continuation))
    }

    private class SettingsListener<TResult>(
        private val continuation: Continuation<Unit>
    ) : OnCompleteListener<TResult> {
        override fun onComplete(task: Task<TResult>) {
            return if (task.isSuccessful) {
                Logger.i("applied config-settings.")
                continuation.resume(Unit)
            } else {
                continuation.resumeWithException(MessageException("applying config-setting has failed."))
            }
        }
    }

    /**
     * This stores a couple of properties inside firebase analytics.
     * Afterwards analytics collection is enabled according to the local tracking setting.
     */
    private fun setUserProperties() {
        val analytics = firebaseAnalytics
        analytics.setAnalyticsCollectionEnabled(true)

        // The property names differ from the field names: country holds language, current_backend
        // holds market, version_code holds region.
        analytics.setUserProperty("country", language.lowercase())
        analytics.setUserProperty("current_backend", market)
        analytics.setUserProperty("version_code", region)

        // The final collection flag comes from the local IsTrackingForFirebaseEnabled setting, which
        // replaces the true set earlier.
        analytics.setAnalyticsCollectionEnabled(localConfigProvider.getValueNow(FeatureSetting.IsTrackingForFirebaseEnabled()))

        Logger.i(
            "set user properties. country: ${language.lowercase()} / version_code: $region / current_backend: $market"
        )
    }

    /**
     * useCache=false sets the minimum fetch interval to 0, so fetchAndActivate does not reuse
     * cached values; true allows a cached result up to 43200 s (12 h) old.
     */
    override suspend fun fetchConfig(
        countryCode: String,
        versionCode: String,
        currentBackend: String,
        useCache: Boolean
    ) {
        try {
            Logger.i("Start initializing ConfigProvider. CountryCode: $countryCode / versionCode: $versionCode / useCache: $useCache")
            mutableConfigState.emit(ConfigStatus.IsInitializing)

            // set country code, versionCode & backend
            language = countryCode
            region = versionCode
            market = currentBackend

            // Reads language, region and market, so it must stay after the three assignments
            // above.
            setUserProperties()

            // await firebase-installations to be ready
            waitForInstallations()

            // set config-settings
            applyConfigSettings(useCache)

            // apply the default configuration
            fetchDefaults()

            // retrieve the config
            fetchAndActivateConfig()

            // Reached only after installations, settings, defaults and fetchAndActivate have each
            // succeeded in that order.
            mutableConfigState.emit(ConfigStatus.Ready)
            Logger.i(
                "Finished initializing ConfigProvider. CountryCode: $countryCode / versionCode: $versionCode / useCache: $useCache\n" +
                        "Configuration: ${RemoteConfigFormatter.describe(firebaseRemoteConfig)}"
            )
        } catch (exception: MessageException) {
            Logger.d(exception)
            // Only MessageException is turned into Error; any other exception propagates and
            // leaves the state at IsInitializing.
            mutableConfigState.emit(ConfigStatus.Error)
        }
    }
}
