/*
 * Retrofit endpoint that exchanges the SSO token pair for a session cookie.
 */
package com.velvevex.mobile.auth.sso.repository.api

import com.velvevex.mobile.auth.sso.repository.model.JSessionResponse
import com.velvevex.mobile.auth.sso.repository.model.SSOTokens
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface MindshiftSessionApi {
    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * in the base URL.
     */
    @POST("/user-api/create-session")
    fun exchangeTokensToJSessionCookie(
        @Body ssoTokens: SSOTokens,
        @Query("key") apiKey: String,
    ): Call<JSessionResponse>
}
