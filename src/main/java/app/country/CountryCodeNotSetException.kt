package app.country

/**
 * Thrown when the country code has not been set yet.
 */
class CountryCodeNotSetException : Exception("CountryCode not yet set!")
