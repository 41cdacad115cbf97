/*
 * Wraps a ConfigValueSource as countryRepository but declares no members of its own.
 */
package app.usecase

import app.store2.ConfigValueSource

class CountryUseCase(private val countryRepository: ConfigValueSource)
