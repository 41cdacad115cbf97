/*
 * Retrofit endpoint that POSTs a StaticPages body, with the country code substituted into the
 * path, and returns a Call yielding StaticPages.
 */
package app.staticpages

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

import com.velvevex.mobile.model.remote.staticpages.StaticPages

interface StaticPagesApi {

    @POST("staticPageService/{countryCode}/staticPagesByIds")
    fun fetchStaticPagesByIds(
        @Path("countryCode") countryCode: String,
        @Body staticPages: StaticPages,
    ): Call<StaticPages>
}
