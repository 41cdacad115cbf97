/*
 * Retrofit API that fetches a country's Android configuration, sending a token in a header.
 */
package app.remote

import com.velvevex.mobile.model.remote.Configuration
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ApiService {
      @GET("configurationService/{countryCode}?platform=AND")
      suspend fun fetchConfiguration(@Header("X-API-TOKEN") appSignature : String, @Path("countryCode") countryCode : String) : Configuration
}
