/*
 * Extension predicates that test a string against one two-letter country code, ignoring case,
 * after removing any "MIND_" text. Because every predicate goes through removeMindPrefix, both
 * "mind_de" and "DE" satisfy isGermany.
 */
package appsupport

fun String.isCroatia(): Boolean = removeMindPrefix().equals("HR", ignoreCase = true)

fun String.isCzechia(): Boolean = removeMindPrefix().equals("CZ", ignoreCase = true)

fun String.isFinland(): Boolean = removeMindPrefix().equals("FI", ignoreCase = true)

fun String.isFrance(): Boolean = removeMindPrefix().equals("FR", ignoreCase = true)

fun String.isGermany(): Boolean = removeMindPrefix().equals("DE", ignoreCase = true)

fun String.isUnitedKingdom(): Boolean = removeMindPrefix().equals("GB", ignoreCase = true)

fun String.isHungary(): Boolean = removeMindPrefix().equals("HU", ignoreCase = true)

fun String.isIreland(): Boolean = removeMindPrefix().equals("IE", ignoreCase = true)

/**
 * NI is its own code here, so isUnitedKingdom returns false for "NI".
 */
fun String.isNorthernIreland(): Boolean = removeMindPrefix().equals("NI", ignoreCase = true)

fun String.isPoland(): Boolean = removeMindPrefix().equals("PL", ignoreCase = true)

fun String.isRomania(): Boolean = removeMindPrefix().equals("RO", ignoreCase = true)

fun String.isSpain(): Boolean = removeMindPrefix().equals("ES", ignoreCase = true)

fun String.isSweden(): Boolean = removeMindPrefix().equals("SE", ignoreCase = true)

/**
 * Removes every occurrence anywhere in the string, ignoring case, not just a leading one. For
 * example, "Mind_hr" becomes "hr", and "HMIND_R" becomes "HR".
 */
private fun String.removeMindPrefix() = replace("MIND_", "", ignoreCase = true)
