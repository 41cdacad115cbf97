/*
 * Wraps the pages under the "StaticPages" JSON key and defaults to an empty list.
 */
package com.velvevex.mobile.model.remote.staticpages

import com.fasterxml.jackson.annotation.JsonProperty

data class StaticPages(
    @JsonProperty("StaticPages")
    val staticPages: List<StaticPage> = listOf()
)
