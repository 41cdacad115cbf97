package app.network.api

import app.network.client.ApiResponse
import retrofit2.Call
import retrofit2.awaitResponse

/**
 * Runs the call and hands back its body with the HTTP status code; a network failure reaches the
 * caller as the IOException the call throws.
 */
suspend fun <T> Call<T>.executeApiCall(): ApiResponse<T> {
    val response = awaitResponse()
    return ApiResponse(response.body(), response.code())
}
