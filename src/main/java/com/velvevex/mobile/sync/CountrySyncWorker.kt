/*
 * Syncs the country-specific content for a country and language code, stores it in the local
 * configuration and restarts tracking when needed, as a WorkManager job. The country is marked as
 * not initialized first. The codes come from the input data, with the stored configuration as
 * fallback, and the country is fetched. A failed or empty response ends the work with the HTTP
 * status code. Otherwise the preferences, locale, static pages, menu and trackers are updated, the
 * initialized flag is set again, and the checksums are returned as output.
 */
package com.velvevex.mobile.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.velvevex.mobile.model.remote.ConfigurationEntry.ConfigurationEntryKey
import com.velvevex.mobile.model.remote.Country
import app.config.ConfigManager
import app.country3.CountryRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import locale.cache.LocaleResourceCache
import app.navigation2.NavigationRepository
import app.abtest.FeatureSetting
import app.abtest.Preference
import staticpage.StaticPageRepository
import tracking.TrackingBundle
import app.translation.TranslationFormatter
import org.koin.java.KoinJavaComponent

/**
 * [CountrySyncWorker] can be enqueued with WorkManager to sync the current country specific content
 * and initialize tracking in background.
 *
 * If the country can't be loaded, the work fails with the HTTP status code in its output data.
 */
class CountrySyncWorker(
    private val repository: CountryRepository,
    private val configRepository: ConfigManager,
    private val staticPageRepository: StaticPageRepository,
    private val navigationRepository: NavigationRepository,
    private val trackingBundle: TrackingBundle,
    appContext: Context,
    workerParam: WorkerParameters,
    private val dispatcher: CoroutineDispatcher  = Dispatchers.IO
) : CoroutineWorker(appContext, workerParam) {

    /**
     * Every step runs on the constructor's dispatcher, which is Dispatchers.IO unless another one
     * is passed.
     */
    override suspend fun doWork() = withContext(dispatcher) {

        // mark the country as not initialized until the new configuration is loaded
        configRepository.updateLocalConfig(Preference.CountryInitialized(false))

        // Read before the code is overwritten below, so the check for a changed country compares
        // against the previously stored country.
        val currentCountry = configRepository.getConfig(Preference.CountryCode())
        // Input data wins over the stored value; if neither is present, the !! throws a
        // NullPointerException.
        val code =  (inputData.getString("countryCode") ?: currentCountry)!!
        val langId =  (inputData.getString("languageCode") ?: configRepository.getConfig(Preference.LanguageCode()))!!
        val onboarding =  inputData.getBoolean("onboarding", false)
        val fromMoreMenu =  inputData.getBoolean("fromMoreMenu", false)
        // The requested code is stored before the fetch, so it stays in place even when the fetch
        // fails.
        configRepository.updateLocalConfig(Preference.CountryCode(code))

        val response = repository.fetchCountry(code, langId)

        val countryObject = response.data
        if (response.isSuccessful()) {
            // Tracking is started on any successful response, even one whose body turns out to be
            // null.
            trackingBundle.analyticsTracker.initializeTracking(code)
        }

        if (!response.isSuccessful() || countryObject == null) {
            // Failure output carries only the status code under the key "httpStatusCode".
            val errorWorkData = workDataOf("httpStatusCode" to response.httpStatusCode)
            Result.failure(errorWorkData)
        } else {

            // Both dependencies are resolved lazily from Koin, on the first access to .value.
            val configurationManager = KoinJavaComponent.inject<ConfigManager>(ConfigManager::class.java)
            val translationFormatter = KoinJavaComponent.inject<TranslationFormatter>(TranslationFormatter::class.java)

            // The code returned by the server may differ from the requested one, and the requested
            // language is replaced by the country's default language.
            configurationManager.value.updateLocalConfig(Preference.CountryCode(countryObject.code))
            configurationManager.value.updateLocalConfig(Preference.LanguageCode(countryObject.defaultLanguageCode))
            applyCountryConfiguration(countryObject)
            // The locale is loaded only after the new language code has been stored.
            LocaleResourceCache.create().setLocale(translationFormatter.value.loadLocale())
            staticPageRepository.updateStaticPages(countryObject.staticPages)
            navigationRepository.updateMenuConfiguration(countryObject.menuConfiguration)
            // If the stored country is "DE" and the server returns "AT", this is true; during
            // onboarding it is always false.
            val countryChanged = (countryObject.code != currentCountry) && !onboarding

            // restart tracking if the country changed or the tracker configuration is outdated
            val trackerConfigCurrent = trackingBundle.analyticsManager.isTrackerConfigCurrent()
            if (countryChanged || !trackerConfigCurrent) {
                trackingBundle.analyticsManager.destroy()
                trackingBundle.analyticsManager.start()
            }

            // restart marketing cloud with the current configuration
            if (countryChanged) {
                    // When the setting is enabled, the tracker is reset and then enabled;
                    // otherwise it is disabled first and then reset.
                    if (configurationManager.value.getConfig(FeatureSetting.IsTrackingForMarketingCloudEnabled())) {
                        trackingBundle.analytics.reset()
                        trackingBundle.analytics.setEnabled(true)
                    } else {
                        trackingBundle.analytics.setEnabled(false)
                        trackingBundle.analytics.reset()
                    }
            }

            // mark the country as initialized after the sync
            configurationManager.value.updateLocalConfig(Preference.CountryInitialized(true))

            // The checksums let the caller decide which content needs refreshing.
            val outputData = workDataOf(
                "countryChanged" to countryChanged,
                "fromMoreMenu" to fromMoreMenu,
                "emergencyChecksum" to countryObject.emergencyMessageChecksum,
                "staticPagesChecksum" to countryObject.staticPagesContentChecksum,
                "translationChecksum" to countryObject.lastTranslationChecksum
            )

            Result.success(outputData)
        }
    }

    private suspend fun applyCountryConfiguration(countryObject: Country) {
        // read fadeout phase ( optional entry )
        val phase = countryObject.configuration.configurationEntries.find{
            // Entries may be null; a missing fade-out entry yields "0", so the phase is 0, and a
            // non-numeric value makes toInt throw NumberFormatException.
            it?.configurationEntryKey == ConfigurationEntryKey.FADE_OUT_PHASE}?.configurationEntryValue?:"0"
        configRepository.updateLocalConfig(Preference.FadeOutPhase(phase.toInt()))

        val fadeOutButtonUrl = countryObject.configuration.configurationEntries.find{
            // A missing URL entry is stored as an empty string.
            it?.configurationEntryKey == ConfigurationEntryKey.FADE_OUT_BUTTON_URL_ANDROID}?.configurationEntryValue?:""
        configRepository.updateLocalConfig(Preference.FadeOutButtonUrl(fadeOutButtonUrl))
    }
}
