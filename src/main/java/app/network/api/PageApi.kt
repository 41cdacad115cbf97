package app.network.api

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** Interface for requests against the shop page */
interface PageApi {

	/** Requests the page itself */
	@GET(".")
	fun fetchPage(): Call<Void>

	/** Posts the form with the given CSRF token */
	@POST(".")
	@FormUrlEncoded
	fun postWithToken(@Field("CSRFToken") csrfToken: String): Call<Void>
}
