package repository

import api.FinderApi
import app.network.client.ApiResponse
import app.store.model.Stores2
import com.velvevex.mobile.model.remote.Store
import request.NearestStoreRequest
import app.store.model.StoresRequest
import retrofit2.Call
import java.io.IOException

/**
 * Store finder data from the mobile server. The calls block, so callers run them off the main
 * thread; a failed call gives a response without data and status 0.
 */
class FinderRepository(private val finderApi: FinderApi) {

    fun fetchStores(request: StoresRequest, countryCode: String): ApiResponse<Stores2> =
        finderApi.getStores(countryCode, request.yStart, request.yDelta, request.xStart, request.xDelta).toApiResponse()

    fun getStoreByPath(dataPath: String): ApiResponse<Store> =
        finderApi.getStoreByPath(dataPath).toApiResponse()

    fun findNearestStore(request: NearestStoreRequest, countryCode: String): ApiResponse<Store> {
        val response = finderApi.getStoresByPosition(
            countryCode,
            request.latitude * 100000,
            request.longitude * 100000
        ).toApiResponse()
        return ApiResponse(response.data?.firstOrNull(), response.httpStatusCode)
    }

    private fun <T> Call<T>.toApiResponse(): ApiResponse<T> = try {
        execute().let { ApiResponse(it.body(), it.code()) }
    } catch (e: IOException) {
        ApiResponse(null, 0)
    }
}
