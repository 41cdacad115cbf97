package com.velvevex.eci.service.viewstatemodel.mapper

import android.content.Context
import app.resources.DrawableRes
import com.velvevex.eci.service.viewstatemodel.CountryModel
import com.velvevex.mobile.model.remote.Country
import java.util.Locale

/**
 * Get drawable resource ID for country flag icon
 * Falls back to flag_default if resource doesn't exist or is invalid
 * Flag names follow pattern: flag_cc (lowercase) in res/drawable/
 */
private fun getFlagResourceId(context: Context, countryCode: String): Int {
    // First attempt: try specific flag name
        val specificFlagId = context.resources.getIdentifier(
            "flag_${countryCode.lowercase()}",
            "drawable",
            context.packageName
        )

    // getIdentifier returns 0 when no drawable has that name, which selects the default flag.
    return when(specificFlagId != 0 ) {
        true -> specificFlagId
        false -> DrawableRes.flag_default
    }
}

/**
 * Builds a Locale from a country code of the form "language_COUNTRY", or else from the given language code and country code
 */
private fun toLocale(countryCode: String, languageCode: String): Locale {
    // Empty pieces are dropped, so "_de_DE" still gives two parts; "de_DE_x" gives three and falls
    // back.
    val parts = countryCode.split(Regex("_")).filter { part -> part.isNotEmpty()}
    // Otherwise the whole code is the country, e.g. "DE" with language "de" gives Locale("de",
    // "DE").
    return if (parts.size == 2)
        Locale(parts[0], parts[1])
    else
        Locale(languageCode, countryCode)
}

/**
 * Convert Country to CountryModel (presentation layer)
 */
fun Country.toCountryModel(context: Context, isChecked: Boolean = false): CountryModel {
    val locale = toLocale(code, defaultLanguageCode)

    // A non-empty name from the data wins; else the country is named in its own locale's language.
    val displayCountryTitle = when (displayName.countryName.length > 0) {
        true -> displayName.countryName
        false -> locale.getDisplayCountry(locale)
    }

    // locale.country is uppercased by Locale, and getFlagResourceId lowercases it, so "de_de"
    // finds flag_de.
    return CountryModel(
        name = displayCountryTitle,
        language = locale.getDisplayLanguage(locale),
        flagResId = getFlagResourceId(context,locale.country),
        isChecked = isChecked,
        languageCode = this.defaultLanguageCode,
        countryCode = this.code
    )
}

/**
 * Mapper extension to convert List<Country> (API DTO) to List<CountryModel>
 */
fun List<Country>.toCountryModels(context: Context): List<CountryModel> =
    map { it.toCountryModel(context) }
