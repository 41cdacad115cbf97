package app.remote.api

import Si.f_2
import Si.s_2
import com.velvevex.mobile.model.remote.rootcontainer.RootContainer

/**
 * Two routes that return the same RootContainer type.
 */
interface OnlineShopApi {

    /**
     * Differs from getOnlineShop only in the "onlineshop_v2" segment.
     */
    @f_2("containerService/{countryCode}/onlineshop_v2/{languageCode}")
    suspend fun getOnlineShopV2(
        @s_2("countryCode") countryCode: String,
        @s_2("languageCode") languageCode: String
    ) : RootContainer

    /**
     * The original route uses the "onlineshop" segment.
     */
    @f_2("containerService/{countryCode}/onlineshop/{languageCode}")
    suspend fun getOnlineShop(
        @s_2("countryCode") countryCode: String,
        @s_2("languageCode") languageCode: String
    ) : RootContainer
}
