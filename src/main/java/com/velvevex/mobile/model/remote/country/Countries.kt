/*
 * Wrapper whose list Jackson maps to the JSON key Country.
 */
package com.velvevex.mobile.model.remote.country

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.Country

class Countries {
    @JsonProperty("Country")
    var countries = listOf<Country>()
}
