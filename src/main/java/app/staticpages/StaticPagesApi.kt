package app.staticpages

import Qi.b_2
import Si.a_2
import Si.o_2
import Si.s_2

import com.velvevex.mobile.model.remote.staticpages.StaticPages

/**
 * Sends a StaticPages value and gets back StaticPages for one country.
 */
interface StaticPagesApi {

    /**
     * The {countryCode} placeholder is filled by the parameter annotated with the same name.
     */
    @o_2("staticPageService/{countryCode}/staticPagesByIds")
    fun fetchStaticPagesByIds(
        @s_2("countryCode") countryCode: String,
        @a_2 staticPages: StaticPages,
    ): b_2<StaticPages>
}
