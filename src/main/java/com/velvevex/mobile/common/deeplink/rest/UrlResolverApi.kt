/*
 * Retrofit endpoint that posts an InternalUrlContainer to a path keyed by country and language
 * codes, suspending until a ContainerItem response arrives.
 */
package com.velvevex.mobile.common.deeplink.rest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.InternalUrlContainer

interface UrlResolverApi {
    /**
     * Returning Response means HTTP error statuses arrive without throwing, so callers must check
     * isSuccessful.
     */
    @POST("internalUrlResolveService/{countryCode}/resolve/{languageCode}")
    suspend fun resolveUrl(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String,
        @Body internalUrlContainer: InternalUrlContainer,
    ): Response<ContainerItem>
}
