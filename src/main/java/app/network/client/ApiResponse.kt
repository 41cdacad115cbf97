package app.network.client

/**
 * Response [data] together with the HTTP status code of the response.
 */
data class ApiResponse<T>(
	val data: T? = null,
	val httpStatusCode: Int
) {
	/**
	 * Any 2xx counts, so 204 passes too; check isNoContent before reading data.
	 */
	fun isSuccessful(): Boolean = httpStatusCode in 200..299

	fun isNoContent(): Boolean = httpStatusCode == 204
}
