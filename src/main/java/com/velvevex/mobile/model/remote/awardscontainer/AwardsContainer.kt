/*
 * Wraps a titled list of awards as a Container, with the list read from the JSON key "Awards".
 */
package com.velvevex.mobile.model.remote.awardscontainer

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.Container

data class AwardsContainer(
    val title: String = "",
    @JsonProperty("Awards") val awards: List<Award> = listOf()
) : Container()
