package app.remote.api

import Si.f_2
import Si.s_2
import com.velvevex.mobile.model.remote.rootcontainer.RootContainer

/**
 * Two routes that return the same RootContainer type.
 */
interface RootContainerApi {

    /**
     * The original route uses the "root" segment.
     */
    @f_2("containerService/{countryCode}/root/{languageCode}")
    suspend fun getRootContainer(
        @s_2("countryCode") countryCode: String,
        @s_2("languageCode") languageCode: String
    ) : RootContainer

    /**
     * Differs from getRootContainer only in the "root_v2" segment, so callers can switch routes
     * without remapping.
     */
    @f_2("containerService/{countryCode}/root_v2/{languageCode}")
    suspend fun getRootContainerV2(
        @s_2("countryCode") countryCode: String,
        @s_2("languageCode") languageCode: String
    ) : RootContainer
}
