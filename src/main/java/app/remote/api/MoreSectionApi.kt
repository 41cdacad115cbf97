package app.remote.api

import Si.f_2
import Si.s_2
import Qi.b_2
import com.velvevex.mobile.model.remote.evreto.AppLinkContainer

/**
 * Serves the "moreSection" app-link container for one country and language.
 */
interface MoreSectionApi {

    /**
     * Only the two placeholders vary; the "moreSection" segment is fixed.
     */
    @f_2("containerService/{countryCode}/appLinkContainer/{languageCode}/moreSection")
    fun getMoreSection(
        @s_2("countryCode") countryCode: String,
        @s_2("languageCode") languageCode: String
    ): b_2<AppLinkContainer>
}
