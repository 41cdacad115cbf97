/*
 * One static page, where JSON keys staticPageId and staticPageType map to id and type, and id
 * defaults to -1.
 */
package com.velvevex.eci.service.remote.model.staticpages

import com.fasterxml.jackson.annotation.JsonProperty

data class StaticPage(
    @JsonProperty("staticPageId") var id: Long = -1,
    @JsonProperty("staticPageType") var type: String = "",
    val content: String = ""
)
