package exceptions

import app.network.client.ApiResponse

/**
 * A start-up load (e.g. the translations) that could not complete; carries the failed response.
 */
class InitializationException(message: String, val response: ApiResponse<*>? = null) : Exception(message)
