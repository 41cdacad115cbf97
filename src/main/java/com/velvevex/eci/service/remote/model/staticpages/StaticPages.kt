/*
 * Wraps the page list under the JSON key "StaticPages", with an empty list as the default.
 */
package com.velvevex.eci.service.remote.model.staticpages

import com.fasterxml.jackson.annotation.JsonProperty

data class StaticPages(
    @JsonProperty("StaticPages") val staticPages: List<StaticPage> = emptyList()
)
