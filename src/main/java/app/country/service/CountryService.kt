package app.country.service

import Qi.Call
import Si.Body
import Si.GET
import Si.Header
import Si.Path
import Si.POST
import com.velvevex.mobile.model.remote.Country
import com.velvevex.mobile.model.remote.country.Countries
import com.velvevex.mobile.model.remote.country.CountriesInitialRequest

/**
 * WEBSERVICE interface for getting country configuration
 */
interface CountryService {

    /**
     * The platform query is fixed here; the country list needs a request body.
     */
    @POST("countryService/countries/{languageCode}?platform=AND")
    fun getCountries(
        @Path("languageCode") languageCode: String,
        @Body countries: CountriesInitialRequest
    ): Call<Countries>


    /**
     * A single country needs the X-API-TOKEN header in addition to both path codes.
     */
    @GET("countryService/country/{countryCode}/{languageCode}?platform=AND")
    fun getCountry(
        @Header("X-API-TOKEN") appSignature: String,
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String
    ): Call<Country>
}
