/*
 * Wraps one image URL under the JSON key url, left null when absent.
 */
package com.velvevex.eci.service.remote.model.snapandbuy

import com.fasterxml.jackson.annotation.JsonProperty

data class ImageInfo (
    @JsonProperty("url")
    var url: String? = null
)
