/*
 * Request body for session creation; both tokens default to empty strings.
 */
package com.velvevex.mobile.auth.sso.repository.model

data class SSOTokens(
    val authToken: String = "",
    val idToken: String = "",
)
