/*
 * Token response whose snake_case JSON keys map to camelCase properties; absent keys leave null
 * strings and zero expiry.
 */
package com.velvevex.eci.service.remote.model.snapandbuy

import com.fasterxml.jackson.annotation.JsonProperty

data class AuthToken(
    @JsonProperty("token_type")
    var tokenType: String? = null,
    @JsonProperty("access_token")
    var accessToken: String? = null,
    @JsonProperty("expires_in")
    var expiresIn: Int = 0

)
