/*
 * Declares the Retrofit calls for country configuration. The POST sends a CountriesInitialRequest
 * body and returns Countries for a language code. The GET returns a single Country and carries the
 * X-API-TOKEN header.
 */
package app.country.service

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import com.velvevex.mobile.model.remote.Country
import com.velvevex.mobile.model.remote.country.Countries
import com.velvevex.mobile.model.remote.country.CountriesInitialRequest

/**
 * WEBSERVICE interface for getting country configuration
 */
interface CountryService {

    /**
     * The platform query value is fixed in the path, so every call sends platform=AND.
     */
    @POST("countryService/countries/{languageCode}?platform=AND")
    fun getCountries(
        @Path("languageCode") languageCode: String,
        @Body countries: CountriesInitialRequest
    ): Call<Countries>


    @GET("countryService/country/{countryCode}/{languageCode}?platform=AND")
    fun getCountry(
        @Header("X-API-TOKEN") appSignature: String,
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String
    ): Call<Country>
}
