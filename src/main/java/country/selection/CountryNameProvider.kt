/*
 * Returns the country name exactly as the injected ConfigValueSource gives it.
 */
package country.selection

import app.store2.ConfigValueSource

class CountryNameProvider(private val countryRepository: ConfigValueSource) {
    fun getCountryName() = countryRepository.getConfigValue()
}
