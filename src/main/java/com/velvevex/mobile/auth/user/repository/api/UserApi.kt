/*
 * Retrofit contract that fetches one user record with a suspending GET.
 */
package com.velvevex.mobile.auth.user.repository.api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import com.velvevex.mobile.auth.user.repository.model.User

interface UserApi {

    /**
     * Both path segments and the Authorization value are sent exactly as the caller passes them.
     */
    @GET("user-service/v1/user/{countryCode}/{ssoId}")
    suspend fun getUserBySsoId(
        @Path("countryCode") countryCode: String,
        @Path("ssoId") ssoId: String,
        @Header("Authorization") authorization: String,
    ): User
}
