/*
 * Extends LanguageSpec with a read-only countryName that starts empty.
 */
package com.velvevex.mobile.model.remote

class CountryLanguageSet : LanguageSpec() {
    val countryName: String = ""
}
