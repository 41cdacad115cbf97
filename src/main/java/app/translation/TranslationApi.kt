package app.translation

import Si.f_2
import retrofit2.Call
import retrofit2.http.Path

interface TranslationApi {
    /**
     * The country code fills the path segment. The body is read as a raw key/value map.
     */
    @f_2("translationService/{countryCode}/detailedClientTranslation/ANDROID")
    fun fetchClientTranslation(@Path("countryCode") countryCode: String): Call<HashMap<String, Any>>

}
