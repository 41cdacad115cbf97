/*
 * Supplies the config value by reading the CountryCode preference from ConfigManager on every
 * call.
 */
package app.config.store

import app.abtest.Preference
import app.config.ConfigManager
import app.store2.ConfigValueSource

class ConfigValueProvider(private val configRepository: ConfigManager) : ConfigValueSource {
    override fun getConfigValue(): String = configRepository.getConfig(Preference.CountryCode())
}
