/*
 * Carries a country code for a request, empty by default.
 */
package com.velvevex.mobile.model.remote

data class CountryInitialRequest(
        var code: String = ""
)
