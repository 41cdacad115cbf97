/*
 * Retrofit suspend endpoints for the root container, in root and root_v2 path variants that return
 * the same RootContainer type.
 */
package app.remote.api

import retrofit2.http.GET
import retrofit2.http.Path
import com.velvevex.mobile.model.remote.rootcontainer.RootContainer

interface RootContainerApi {

    /**
     * Suspend calls return the body directly and throw when the request fails.
     */
    @GET("containerService/{countryCode}/root/{languageCode}")
    suspend fun getRootContainer(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String
    ) : RootContainer

    @GET("containerService/{countryCode}/root_v2/{languageCode}")
    suspend fun getRootContainerV2(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String
    ) : RootContainer
}
