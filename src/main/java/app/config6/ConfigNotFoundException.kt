/*
 * Exception whose message names the configuration key that had no config.
 */
package app.config6

import com.velvevex.mobile.model.remote.ConfigurationEntry

class ConfigNotFoundException(
    configurationKey: ConfigurationEntry.ConfigurationEntryKey
) : java.lang.Exception("No Config found for $configurationKey")
