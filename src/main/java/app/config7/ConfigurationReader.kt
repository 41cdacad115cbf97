/*
 * Looks up string values by key in a remote Configuration's entry list and groups them into typed
 * objects for Apigee credentials, Marketing Cloud and SSO. Every grouped getter goes through
 * getConfigurationValue, which scans the list in order. Apigee values are optional and default to
 * an empty string. Marketing Cloud and SSO values are required, and the first absent key raises
 * ConfigNotFoundException. The reader keeps no state, so its methods can be called in any order.
 */
package app.config7

import app.auth.sso.SsoConfig
import app.config5.ApigeeCredentials
import app.config5.MarketingCloudConfig
import app.config6.ConfigNotFoundException
import com.velvevex.mobile.model.remote.Configuration
import com.velvevex.mobile.model.remote.ConfigurationEntry
import com.velvevex.mobile.model.remote.ConfigurationEntry.ConfigurationEntryKey.APIGEE_CLIENT_ID
import com.velvevex.mobile.model.remote.ConfigurationEntry.ConfigurationEntryKey.APIGEE_CLIENT_SECRET
import com.velvevex.mobile.model.remote.ConfigurationEntry.ConfigurationEntryKey.CREATE_SESSION_API_KEY_ANDROID
import com.velvevex.mobile.model.remote.ConfigurationEntry.ConfigurationEntryKey.MARKETING_CLOUD_ACCESS_TOKEN
import com.velvevex.mobile.model.remote.ConfigurationEntry.ConfigurationEntryKey.MARKETING_CLOUD_APP_ID
import com.velvevex.mobile.model.remote.ConfigurationEntry.ConfigurationEntryKey.MARKETING_CLOUD_MID
import com.velvevex.mobile.model.remote.ConfigurationEntry.ConfigurationEntryKey.MARKETING_CLOUD_URL
import com.velvevex.mobile.model.remote.ConfigurationEntry.ConfigurationEntryKey.MYAPI_API_TOKEN_ANDROID
import com.velvevex.mobile.model.remote.ConfigurationEntry.ConfigurationEntryKey.SSO_CLIENT_ID
import com.velvevex.mobile.model.remote.ConfigurationEntry.ConfigurationEntryKey.SSO_CLIENT_SECRET
import com.velvevex.mobile.model.remote.ConfigurationEntry.ConfigurationEntryKey.SSO_ISSUER
import com.velvevex.mobile.model.remote.ConfigurationEntry.ConfigurationEntryKey.SSO_LOGOUT_REDIRECT_URL
import com.velvevex.mobile.model.remote.ConfigurationEntry.ConfigurationEntryKey.SSO_REDIRECT_URL_CALLBACK
import com.velvevex.mobile.model.remote.ConfigurationEntry.ConfigurationEntryKey.SSO_SCOPE

class ConfigurationReader() {

    @Throws(ConfigNotFoundException::class)
    fun getConfigurationValue(
        configuration: Configuration,
        configurationKey: ConfigurationEntry.ConfigurationEntryKey,
        useFallback: Boolean = false,
    ): String {
        // Null entries are skipped and find stops at the first match, so if a key appears twice
        // the earlier entry wins.
        val entry = configuration.configurationEntries.filterNotNull()
            .find { it.configurationEntryKey == configurationKey }
        // If no entry matches, for example a configuration without APIGEE_CLIENT_ID, the result is
        // "" when useFallback is true; otherwise ConfigNotFoundException(APIGEE_CLIENT_ID) is
        // thrown.
        return entry?.configurationEntryValue ?: if (useFallback) ""
        else throw ConfigNotFoundException(configurationKey)
    }

    /**
     * All three reads use the fallback, so absent keys come back as empty strings and no
     * ConfigNotFoundException arises from these lookups.
     */
    @Throws(ConfigNotFoundException::class)
    fun getApigeeCredentials(configuration: Configuration) = ApigeeCredentials(
        getConfigurationValue(configuration, APIGEE_CLIENT_ID, useFallback = true),
        getConfigurationValue(configuration, APIGEE_CLIENT_SECRET, useFallback = true),
        getConfigurationValue(configuration, MYAPI_API_TOKEN_ANDROID, useFallback = true),
    )

    /**
     * Every key here is required, and arguments are evaluated left to right, so the first missing
     * key in this order is the one the exception names.
     */
    @Throws(ConfigNotFoundException::class)
    fun getMarketingCloudConfig(configuration: Configuration) = MarketingCloudConfig(
        getConfigurationValue(configuration, MARKETING_CLOUD_MID),
        getConfigurationValue(configuration, MARKETING_CLOUD_URL),
        getConfigurationValue(configuration, MARKETING_CLOUD_APP_ID),
        getConfigurationValue(configuration, MARKETING_CLOUD_ACCESS_TOKEN),
    )

    @Throws(ConfigNotFoundException::class)
    fun getSsoConfig(
        configuration: Configuration,
    ): SsoConfig {
        // All seven values are required and are read in this order, so the first missing key in
        // this sequence decides which key the exception reports.
        val clientId = getConfigurationValue(configuration, SSO_CLIENT_ID)
        val clientSecret = getConfigurationValue(configuration, SSO_CLIENT_SECRET)
        val apiKey = getConfigurationValue(configuration, CREATE_SESSION_API_KEY_ANDROID)
        val scope = getConfigurationValue(configuration, SSO_SCOPE)
        val issuer = getConfigurationValue(configuration, SSO_ISSUER)
        val redirectUrlCallback = getConfigurationValue(configuration, SSO_REDIRECT_URL_CALLBACK)
        val logoutRedirectUrl = getConfigurationValue(configuration, SSO_LOGOUT_REDIRECT_URL)
        // Arguments are positional and are not in the order the locals were read (secret before
        // id, issuer before scope), so this sequence must match SsoConfig's constructor
        // parameters.
        return SsoConfig(
            clientSecret,
            clientId,
            apiKey,
            issuer,
            scope,
            redirectUrlCallback,
            logoutRedirectUrl,
        )
    }
}
