package app.country3

import app.config.backend.ApiResponseHandler
import app.country.service.CountryService
import app.logging.Logger
import app.network.client.ApiResponse
import app.signature.AppSignature
import com.velvevex.mobile.model.remote.Country
import retrofit2.awaitResponse
import java.io.IOException

/**
 * Repository that loads country data from the remote country API (`CountryService`)
 * and wraps the result through `ApiResponseHandler`.
 *
 * @property countryApi The service interface for interacting with the remote country data source.
 * @property appSignature The provider of the signature sent with API requests.
 */
class CountryRepository(
    private val countryApi: CountryService,
    private val appSignature: AppSignature,
) : ApiResponseHandler() {

    /**
     * Fetches country data from the remote API.
     *
     * @param countryCode The country code for the request.
     * @param languageCode The language code for the request.
     * @param appSig The application signature for the request (defaults to `appSignature.getSigningHash()`).
     * @return An [ApiResponse] containing the [Country] data on success, or an error response if the
     * call fails or returns no data.
     */
    suspend fun fetchCountry(
        countryCode: String,
        languageCode: String,
        appSig: String = appSignature.getSigningHash(),
    ): ApiResponse<Country> =
        try {
            // A non-2xx response and a 2xx response with a null body both fall through to
            // getAndLogErrorResponse() with no arguments.
            countryApi.getCountry(appSig, countryCode, languageCode).awaitResponse().takeIf {
                it.isSuccessful
            }?.let { response ->
                response.body()?.let {
                    // Keeps the HTTP status code alongside the parsed body.
                    ApiResponse(it, response.code())
                }
            } ?: getAndLogErrorResponse()
        } catch (e: IOException) {
            // Only IOException is caught and turned into an error response; any other exception
            // reaches the caller.
            Logger.e(e)
            getAndLogErrorResponse(exception = e)
        }

}
