package com.velvevex.mobile.store.availability.data.remote.token.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Response model for access token
 */
data class AccessToken(
    @JsonProperty("refresh_token_expires_in") val refreshTokenExpiresIn: Long,
    @JsonProperty("api_product_list_json") val apiProductList: List<String>,
    @JsonProperty("organization_name") val organizationName: String,
    @JsonProperty("token_type") val tokenType: String,
    @JsonProperty("client_id") val clientId: String,
    @JsonProperty("access_token") val accessToken: String,
    @JsonProperty("scope") val scope: String,
    @JsonProperty("expires_in") val expiresIn: Long,
    @JsonProperty("status") val status: String
)
