/*
 * Retrofit endpoint fetching a new token from the relative new-token path.
 */
package app.remote.api

import retrofit2.http.GET
import retrofit2.Call

interface TokenApi {

    @GET("new-token")
    fun getNewToken(): Call<String>
}
