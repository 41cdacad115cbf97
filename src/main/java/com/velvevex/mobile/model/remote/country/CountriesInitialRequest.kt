/*
 * Same JSON shape as Countries, but the Country list holds CountryInitialRequest entries.
 */
package com.velvevex.mobile.model.remote.country

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.CountryInitialRequest

class CountriesInitialRequest {

    @JsonProperty("Country")
    var countries = listOf<CountryInitialRequest>()
}
