/*
 * Retrofit suspend endpoints for the online shop root container; the two differ only in the
 * onlineshop_v2 versus onlineshop path segment and share the RootContainer type.
 */
package app.remote.api

import retrofit2.http.GET
import retrofit2.http.Path
import com.velvevex.mobile.model.remote.rootcontainer.RootContainer

interface OnlineShopApi {

    @GET("containerService/{countryCode}/onlineshop_v2/{languageCode}")
    suspend fun getOnlineShopV2(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String
    ) : RootContainer

    @GET("containerService/{countryCode}/onlineshop/{languageCode}")
    suspend fun getOnlineShop(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String
    ) : RootContainer
}
