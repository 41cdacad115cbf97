package com.velvevex.mobile.store.availability.data.remote.token.model

/**
 * Result flow class for access token response
 */
internal sealed class AccessTokenResult {
    /**
     * Token available and success
     */
    data class Success(val token: AccessToken) : AccessTokenResult()

    /**
     * Failed to retrieve access token
     */
    object TokenNotAvailable : AccessTokenResult()
}
