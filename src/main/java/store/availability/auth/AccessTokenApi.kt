/*
 * Retrofit endpoint that posts grant type, client id and client secret as form fields to
 * oauth/accesstoken, suspending until an AccessToken is parsed.
 */
package store.availability.auth

import com.velvevex.mobile.store.availability.data.remote.token.model.AccessToken
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AccessTokenApi {
    @FormUrlEncoded
    @POST("oauth/accesstoken")
    suspend fun getAccessToken(
            @Field("grant_type") grantType: String,
            @Field("client_id") clientId: String,
            @Field("client_secret") clientSecret: String
    ): AccessToken
}
