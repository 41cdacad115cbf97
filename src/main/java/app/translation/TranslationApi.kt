/*
 * Declares the Retrofit endpoint that fetches client translations for a country code as a
 * string-keyed map.
 */
package app.translation

import retrofit2.http.GET
import retrofit2.Call
import retrofit2.http.Path

interface TranslationApi {
    @GET("translationService/{countryCode}/detailedClientTranslation/ANDROID")
    fun fetchClientTranslation(@Path("countryCode") countryCode: String): Call<HashMap<String, Any>>

}
