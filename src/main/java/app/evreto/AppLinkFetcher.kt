/*
 * Fetches the more-section link list for a country and language from the remote API, then maps the
 * body into EvreToModel items using the PackageManager. The outcome is wrapped in ApiResponse. A
 * missing body, a null mapping or an IOException all give a response whose status code is 0.
 */
package app.evreto

import android.content.pm.PackageManager
import app.remote.api.MoreSectionApi
import app.network.client.ApiResponse
import com.velvevex.eci.service.viewstatemodel.EvreToModel
import com.velvevex.eci.service.viewstatemodel.mapper.toEvreToModelsFromContainer
import java.io.IOException
import retrofit2.awaitResponse
import timber.log.Timber

class AppLinkFetcher(
    private val packageManager: PackageManager,
    private val moreSectionEvreToApi: MoreSectionApi
) {
    suspend fun fetchAppLinks(
        countryCode: String,
        languageCode: String
    ): ApiResponse<List<EvreToModel>?> {
        // Only IOException is caught here. Any other exception thrown by the call or by the
        // mapping reaches the caller.
        return try {
            val callApi = moreSectionEvreToApi.getMoreSection(
                countryCode = countryCode,
                languageCode = languageCode
            ).awaitResponse()
            // Retrofit gives a null body for non-2xx replies. A 500 reply therefore reports status
            // 0 rather than 500.
            val appLinkModels = callApi.body()?.toEvreToModelsFromContainer(packageManager)

            // Without a body or mapped models the response falls back to status code 0
            if (appLinkModels != null) {
                ApiResponse(data = appLinkModels, httpStatusCode = callApi.code())
            } else {
                ApiResponse(httpStatusCode = 0)
            }
        } catch (ioException: IOException) {
            Timber.d(ioException)
            ApiResponse(httpStatusCode = 0)
        }
    }

}
