package com.velvevex.mobile.common.deeplink.rest

import Qi.z_2
import Si.a_2
import Si.o_2
import Si.s_2

import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.InternalUrlContainer

interface UrlResolverApi {
    /**
     * The path placeholders and the strings on the two parameter annotations below are spelled
     * alike; rename both sides together.
     */
    @o_2("internalUrlResolveService/{countryCode}/resolve/{languageCode}")
    suspend fun resolveUrl(
        @s_2("countryCode") countryCode: String,
        @s_2("languageCode") languageCode: String,
        @a_2 internalUrlContainer: InternalUrlContainer,
    ): z_2<ContainerItem>
}
