package app.remote.api

import Si.f_2
import Si.s_2
import Qi.b_2
import com.velvevex.mobile.model.remote.teaser.TeaserContainer

/**
 * A single fixed carousel container per country and language.
 */
interface TeaserApi {

    /**
     * Country and language fill the two placeholders; the trailing "carousel" segment is fixed.
     */
    @f_2("containerService/{countryCode}/teaserContainer/{languageCode}/carousel")
    fun getTeaserCarousel(
        @s_2("countryCode") countryCode: String,
        @s_2("languageCode") languageCode: String
    ): b_2<TeaserContainer>
}
